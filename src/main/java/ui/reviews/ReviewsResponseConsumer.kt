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
                    viewModel.highlightMatches(response.reviewList)
                }

                val reviewsLiveData = viewModel.reviewsLiveData
                // The new page is appended to the current list. If nothing was published yet, an
                // empty list is set instead.
                reviewsLiveData.setOrPostValue(reviewsLiveData.value?.plus(response.reviewList) ?: emptyList())

                // Stored after publishing; the next page request continues from this cursor.
                state.cursor = response.cursorToken
            }
            else -> {
                // Only the replace path refreshes noDataMessage and isLastPage; appending leaves
                // them as they were.
                viewModel.state.noDataMessage = response.noDataText
                viewModel.state.isLastPage = response.isLastPageFlag

                if (!viewModel.state.currentSearchKeyword.isNullOrEmpty()) {
                    viewModel.highlightMatches(response.reviewList)
                }

                viewModel.reviewsLiveData.setOrPostValue(response.reviewList)

                viewModel.state.cursor = response.cursorToken
            }
        }
    }
}
