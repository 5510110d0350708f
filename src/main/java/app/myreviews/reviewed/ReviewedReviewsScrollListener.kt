package app.myreviews.reviewed

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rallemex.rallemex.ui.myreviews.reviewed.ReviewedReviewsFragment

class ReviewedReviewsScrollListener(private val fragment: ReviewedReviewsFragment) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // This runs on every scroll callback, so the scroll-up button call repeats on each event, not
        // only when the condition changes.
        if ((fragment.layoutManager.value as LinearLayoutManager).findFirstVisibleItemPosition() != 0) {
            fragment.binding.btnScrollUp.show()
        } else {
            fragment.binding.btnScrollUp.hide()
        }
    }
}
