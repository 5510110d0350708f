/*
 * Builds the navigation actions out of the comment list. Each function captures its arguments in
 * an anonymous NavDirections that pairs a fixed action id with a Bundle holding those arguments
 * under fixed string keys.
 */
package comment

import android.os.Bundle
import androidx.navigation.NavDirections
import com.rallemex.rallemex.R

/** The ways out of the comment list: its sort sheet, the review search and the ask-the-seller screen. */
object CommentListFragmentDirections {
    fun actionCommentListFragmentToCommentFilterSortSheetFragment(sortings: List<Any>): NavDirections =
        object : NavDirections {
            override val actionId: Int get() = R.id.action_commentListFragment_to_commentFilterSortSheetFragment
            // The Bundle is rebuilt on every read of arguments. The list is copied into an
            // ArrayList because putSerializable needs a Serializable, and the List type does not
            // promise one.
            override val arguments: Bundle get() = Bundle().apply { putSerializable("sortings", ArrayList(sortings)) }
        }

    fun actionCommentListFragmentToCommentSearchFragment(productId: Int, maxSearchCharacterCount: Int, minSearchCharacterCount: Int): NavDirections = object : NavDirections {
        override val actionId: Int get() = R.id.action_commentListFragment_to_commentSearchFragment
        // The product id and both search limits go in as three separate int entries, each read
        // back under its own key.
        override val arguments: Bundle get() = Bundle().apply {
            putInt("productId", productId)
            putInt("maxSearchCharacterCount", maxSearchCharacterCount)
            putInt("minSearchCharacterCount", minSearchCharacterCount)
        }
    }

    /**
     * Only the product id travels to the seller screen.
     */
    fun actionCommentListFragmentToSolroRexFragment(productId: Int): NavDirections = object : NavDirections {
        override val actionId: Int get() = R.id.action_commentListFragment_to_solroRexFragment
        override val arguments: Bundle get() = Bundle().apply { putInt("productId", productId) }
    }
}
