package events

import app.model6.MyReviewsResult
import io.reactivex.functions.Consumer
import ui.myreviews.unreviewed.UnreviewedReviewsViewModel

/**
 * Takes a loaded page of the reviews still to write into [viewModel]: the first page replaces
 * what was shown, a later one adds its order items after those of the earlier pages.
 */
class ActionHandler(
    private val page: Int,
    private val viewModel: UnreviewedReviewsViewModel,
) : Consumer<MyReviewsResult> {

    override fun accept(response: MyReviewsResult) {
        val shown = viewModel.page.value
        viewModel.page.value =
            if (page == 1 || shown == null) response
            else response.copy(orderItems = shown.orderItems + response.orderItems)
    }
}
