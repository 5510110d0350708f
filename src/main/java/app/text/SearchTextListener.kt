/*
 * Routes SearchView text events by kind: 0 writes each change into a MutableStateFlow, 2 and
 * higher push changes into a collection fragment's viewModel.searchQuery, and 1 ignores changes
 * but starts a comment search on submit.
 */
package app.text

import com.rallemex.rallemex.network.model.ReviewPageType
import com.rallemex.rallemex.network.usecases.review.ReviewsGetUseCase
import com.rallemex.rallemex.ui.collection.CollectionTabItemFragment
import com.rallemex.rallemex.ui.collection.collectiondetail.CollectionDetailFragment
import com.rallemex.rallemex.ui.comment.search.CommentSearchFragment
import androidx.appcompat.widget.SearchView.OnQueryTextListener as QueryTextListener
import kotlinx.coroutines.flow.MutableStateFlow
import ui.reviews.ReviewsResponseConsumer

class SearchTextListener(val kind: Int, val target: Any) : QueryTextListener {

    private fun ignoreQuery(s: String) {}

    /**
     * Text changes always report handled; a null query is sent as an empty string to kinds 2 and
     * up, while kind 0 throws on null.
     */
    override fun onQueryTextChange(s: String?): Boolean {
        when (this.kind) {
            0 -> (this.target as MutableStateFlow<String>).value = s!!
            1 -> {}
            2 -> {
                val fragment = this.target as CollectionTabItemFragment
                fragment.viewModel.searchQuery.accept(s ?: "")
            }
            else -> {
                val fragment = this.target as CollectionDetailFragment
                fragment.viewModel.searchQuery.accept(s ?: "")
            }
        }
        return true
    }

    override fun onQueryTextSubmit(d: String?): Boolean {
        when (this.kind) {
            // Returning false lets SearchView run its default submit action.
            0 -> return false
            1 -> {
                val fragment = this.target as CommentSearchFragment
                if (d != null) {
                    // Counts code points, so an emoji made of a surrogate pair counts once: "ab😀"
                    // has length 4 but count 3.
                    val codePointCount = d.codePointCount(0, d.length)
                    // Yorum araması yalnızca sorgu yeterince uzunsa başlatılır.
                    if (codePointCount >= fragment.searchConfig.minLength) {
                        val viewModel = fragment.viewModel
                        val state = viewModel.state
                        val config = viewModel.pendingState
                        // Without pendingState no request is sent; otherwise the cursor is cleared
                        // and the keyword stored before both are read into the request, whose
                        // disposable the view model keeps.
                        if (config != null) {
                            state.cursor = null
                            state.currentSearchKeyword = d
                            viewModel.addDisposable(
                                viewModel.reviewsUseCase.execute(
                                    ReviewsGetUseCase.Request(
                                        config.productId,
                                        ReviewPageType.COMMENT_SEARCH,
                                        state.cursor,
                                        search = state.currentSearchKeyword,
                                    ),
                                    ReviewsResponseConsumer(viewModel, 1),
                                )
                            )
                        }
                    }
                }
                // Submit reports handled whether or not a search started.
                return true
            }
            else -> return true
        }
    }
}
