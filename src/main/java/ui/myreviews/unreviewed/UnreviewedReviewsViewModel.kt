/*
 * Loads review results page by page through the use case and exposes them as LiveData. page and
 * reviews are the same instance.
 */
package ui.myreviews.unreviewed

import androidx.lifecycle.MutableLiveData
import app.model6.MyReviewsResult
import com.rallemex.rallemex.network.usecases.myreviews.MyReviewsGetUseCase
import events.ActionHandler
import app.base2.DisposableViewModel

class UnreviewedReviewsViewModel(private val reviewsUseCase: MyReviewsGetUseCase) : DisposableViewModel() {

    var loading = false
    var currentPage = 0

    val page = MutableLiveData<MyReviewsResult?>()

    val reviews: MutableLiveData<MyReviewsResult?> = page

    // Passing refresh clears the list and restarts paging from the first page.
    fun fetchPage(page: Int = 1, refresh: Boolean = false) {
        if (refresh) {
            this.page.value = null
            loading = false
            currentPage = 0
        }
        // A page is requested only when it is newer than the last one asked for. With currentPage
        // 2, fetchPage(2) is skipped and fetchPage(3) goes ahead.
        if (!loading && page > currentPage) {
            val request = MyReviewsGetUseCase.Request(false, page)
            // currentPage moves before the response arrives, so a repeat call for the same page is
            // skipped.
            currentPage = page
            trackDisposable(
                reviewsUseCase.execute(request, ActionHandler(page, this))
            )
        }
    }

}
