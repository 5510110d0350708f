package com.rallemex.rallemex.ui.myreviews.unreviewed

import androidx.lifecycle.p
import com.rallemex.rallemex.network.usecases.myreviews.MyReviewsGetUseCase
import com.rallemex.corev2.extension.setThreadingValue
import com.rallemex.corev2.extension.toLiveData
import com.rallemex.corev2.ui.CSViewModel
import com.seltavel.codex.models.MyReviewsResponseModel
import unnamed.LiveDataHolder

class UnReviewedReviewsViewModel(private val myReviewsGetUseCase: MyReviewsGetUseCase) : CSViewModel() {

    private val stateData = LiveDataHolder<MyReviewsResponseModel>()
    private var hasNextPage: Boolean = false
    private var currentPage = 0

    val reviews: p<MyReviewsResponseModel> = stateData.toLiveData()

    fun loadPage(page: Int = 1) {

        // Skips when a page has loaded and hasNextPage is false, or page is not past currentPage.
        // currentPage starts at 0, so the first call with page 1 goes through.
        if ((currentPage > 0 && !hasNextPage) || page <= currentPage)
            return

        val request = MyReviewsGetUseCase.Request(false,page)
        myReviewsGetUseCase
            .execute(request) { response ->
                onReviewsLoaded(page, response)
            }
            .attach()
    }

    private fun onReviewsLoaded(page: Int, response: MyReviewsResponseModel) {

        currentPage = page

        // The first response is stored as is. Later ones keep the newest response's fields and
        // append its data.
        stateData.value?.data
            ?.let { existingData ->

                val data = existingData + response.data
                val newData = response.copy(data = data)

                stateData.setThreadingValue(newData)

            }
            ?: run {
                stateData.setThreadingValue(response)
            }

        hasNextPage = response.hasNextPage
    }

    fun removeOrder(orderId: String) {
        val existingReviews = stateData.value?.data ?: emptyList()
        // Removes only the first entry whose id equals orderId.
        val remainingReviews = existingReviews.toMutableList().apply { removeAt(indexOfFirst { it.id == orderId }) }
        // If no response is loaded yet, copy() is not called and null is posted.
        stateData.setThreadingValue(
            stateData.value?.copy(data = remainingReviews,
                                  isEmptyScreenVisible = remainingReviews.isEmpty()))
    }


}
