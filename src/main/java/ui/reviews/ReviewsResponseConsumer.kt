package ui.reviews

import app.model6.ReviewResponseModel
import app.ui3.setOrPostValue
import io.reactivex.functions.Consumer

/**
 * Type 0 appends a further page to the current reviews, any other type replaces them.
 */
class ReviewsResponseConsumer(
    val viewModel: ReviewsViewModel,
    val type: Int
) : Consumer<ReviewResponseModel> {
    override fun accept(response: ReviewResponseModel) {
        when (type) {
            0 -> {
                // Highlighting runs before publishing, so observers already see highlightedComment
                // set.
                val state = viewModel.state
                if (!state.currentSearchKeyword.isNullOrEmpty()) {
                    viewModel.highlightMatches(response.reviews)
                }

                val reviewsLiveData = viewModel.reviewsLiveData
                // The new page is appended to the current list. If nothing was published yet, the
                // new page is set on its own.
                reviewsLiveData.setOrPostValue(reviewsLiveData.value?.plus(response.reviews) ?: response.reviews)

                // Stored after publishing; the next page request continues from this cursor.
                state.isLastPage = response.isLastPage
                state.cursor = response.cursor
            }
            else -> {
                // Only the replace path refreshes noDataMessage; appending leaves it as it was.
                viewModel.state.noDataMessage = response.noDataMessage
                viewModel.state.isLastPage = response.isLastPage

                if (!viewModel.state.currentSearchKeyword.isNullOrEmpty()) {
                    viewModel.highlightMatches(response.reviews)
                }

                viewModel.reviewsLiveData.setOrPostValue(response.reviews)

                viewModel.state.cursor = response.cursor
            }
        }
    }
}
