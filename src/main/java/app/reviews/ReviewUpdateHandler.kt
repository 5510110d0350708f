/*
 * Reacts to one event for a single review row, doing one of two things depending on how it was
 * constructed. After a login result, it asks the bottom bar's view model to toggle the like. After
 * a like update, it copies the new state into the review and refreshes the like label.
 */
package app.reviews

import android.widget.TextView
import renvivo.AuthResult
import com.rallemex.rallemex.network.model.ReviewsModel
import com.rallemex.rallemex.productdetail.comment.CommentListItemBottomBarView
import app.text2.TextHelper

/**
 * Mode 0 toggles the like after a login result, mode 1 applies a like update to the bottom bar.
 */
class ReviewUpdateHandler private constructor(
    val mode: Int,
    val review: ReviewsModel,
    val bottomBarView: CommentListItemBottomBarView
) : (Any?) -> Unit {

    /**
     * Only the parameter order tells the two public constructors apart: review first gives mode 1,
     * the bottom bar first gives mode 0.
     */
    constructor(review: ReviewsModel, bottomBarView: CommentListItemBottomBarView) : this(1, review, bottomBarView)

    constructor(bottomBarView: CommentListItemBottomBarView, review: ReviewsModel) : this(0, review, bottomBarView)

    override fun invoke(event: Any?) {
        when (mode) {
            0 -> {
                val authResult = event as AuthResult
                // If the login did not succeed, nothing happens and the like stays as it was.
                if (authResult.isLogged) {
                    bottomBarView.vm.toggleLike(review)
                }
            }
            else -> {
                val likeState = event as LikeState
                // Updates carrying another review's id are ignored, so each row changes only for
                // its own review.
                if (review.id == likeState.id) {
                    review.isLiked = likeState.isLiked
                    review.customerLikedReviewCount = likeState.count
                    val binding = bottomBarView.binding
                    (binding.like as TextView).isSelected = review.isLiked
                    (binding.like as TextView).text = TextHelper.formatCount(review.customerLikedReviewCount, 9999)
                }
            }
        }
    }

}
