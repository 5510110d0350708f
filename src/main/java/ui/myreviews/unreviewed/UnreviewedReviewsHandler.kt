/*
 * Takes a two-argument callback from the unreviewed-reviews screen and acts on the fragment it was
 * given, with the mode fixed when it is built.
 */
package ui.myreviews.unreviewed

import android.view.View
import com.rallemex.rallemex.ui.myreviews.unreviewed.UnreviewedReviewsFragment
import app.navigation.directions.ActionGlobalOrderCommentFragment
import navigation.NavigationHelper

// Mode 0 opens the comment screen for an order item; any other mode reloads the list.
class UnreviewedReviewsHandler(private val fragment: UnreviewedReviewsFragment, private val mode: Int) : Function2<Any?, Any?, Unit> {
    override fun invoke(first: Any?, second: Any?) {
        when (mode) {
            0 -> {
                // Both arguments must be Strings, the order id first and the item id second, or
                // the casts throw.
                val orderId = first as String
                val orderItemId = second as String
                val direction = ActionGlobalOrderCommentFragment(
                    oid = orderId,
                    cid = orderItemId,
                    reviewId = "",
                    isFromReviewedReviewsPage = false,
                    isFromUnreviewedReviewsPage = true
                )
                NavigationHelper.getCurrentEntry(fragment).navigate(direction)
            }
            else -> {
                // INVISIBLE keeps the button's space in the layout. The refresh that follows
                // clears the list and fetches page 1.
                fragment.binding.btnScrollUp.visibility = View.INVISIBLE
                fragment.viewModel.fetchPage(refresh = true)
            }
        }
    }
}
