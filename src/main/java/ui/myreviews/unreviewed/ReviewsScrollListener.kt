/*
 * On each scroll event, the review list's scroll-top button gets either its f or its d call,
 * chosen by whether the layout manager's fz() is zero.
 */
package ui.myreviews.unreviewed

import androidx.recyclerview.widget.RecyclerView
import com.rallemex.rallemex.ui.myreviews.unreviewed.UnreviewedReviewsFragment
import wp.BR

class ReviewsScrollListener(private val fragment: UnreviewedReviewsFragment) : BR() {

    override fun d(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val lm = fragment.layoutManager
        if (lm.fz() != 0) {
            fragment.binding.scrollTopButton.f(true)
        } else {
            fragment.binding.scrollTopButton.d(true)
        }
    }
}
