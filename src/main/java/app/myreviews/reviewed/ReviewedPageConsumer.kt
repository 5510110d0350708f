package app.myreviews.reviewed

import app.model6.MyReviewsResult
import io.reactivex.functions.Consumer

/**
 * Takes a loaded page of the reviewed list into [viewModel]: the first page replaces what was
 * shown, a later one adds its order items after those of the earlier pages, and [page] becomes
 * the current page.
 */
class ReviewedPageConsumer(
    private val viewModel: MyReviewsViewModel,
    private val page: Int,
) : Consumer<MyReviewsResult> {

    override fun accept(response: MyReviewsResult) {
        val shown = viewModel.reviewsStateLiveData.value
        viewModel.reviewsStateLiveData.value =
            if (page == 1 || shown == null) response
            else response.copy(orderItems = shown.orderItems + response.orderItems)
        viewModel.currentPage = page
        viewModel.isLoading = false
    }
}
