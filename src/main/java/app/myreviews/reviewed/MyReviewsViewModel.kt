/*
 * Requests pages of reviewed reviews through the use case and keeps the result in live data for
 * observers. fetchPage skips any page at or below currentPage and any call made while isLoading is
 * set. A forced refresh first clears the live data and both counters, so paging starts again from
 * page one.
 */
package app.myreviews.reviewed

import androidx.lifecycle.MutableLiveData
import app.base2.DisposableViewModel
import com.rallemex.rallemex.network.model.MyReviewsResponseModel
import com.rallemex.rallemex.network.usecases.myreviews.MyReviewsGetUseCase

class MyReviewsViewModel(private val useCase: MyReviewsGetUseCase) : DisposableViewModel() {
    private val _reviewsLiveData = MutableLiveData<MyReviewsResponseModel?>()
    val reviewsStateLiveData = _reviewsLiveData
    var isLoading: Boolean = false
    var currentPage: Int = 0

    fun fetchPage(page: Int = 1, forceRefresh: Boolean = false) {
        if (forceRefresh) {
            _reviewsLiveData.value = null
            isLoading = false
            currentPage = 0
        }
        // Example: with currentPage at 2, fetchPage(2) stops here and fetchPage(3) goes on; after
        // a forced refresh currentPage is 0, so page 1 passes.
        if (isLoading || page <= currentPage) return
        val request = MyReviewsGetUseCase.Request(isReviewed = true, pageIndex = page)
        addDisposable(useCase.execute(request, ReviewedPageConsumer(this, page)))
    }
}
