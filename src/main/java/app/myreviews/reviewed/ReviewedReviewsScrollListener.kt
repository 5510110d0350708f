package app.myreviews.reviewed

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rallemex.rallemex.ui.myreviews.reviewed.ReviewedReviewsFragment

class ReviewedReviewsScrollListener(private val fragment: ReviewedReviewsFragment) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // This runs on every scroll callback, so the swipe-refresh call repeats on each event, not
        // only when the condition changes.
        if ((fragment.layoutManager.value as LinearLayoutManager).fz() != 0) {
            fragment.binding.reviewsSwipeRefresh.f(true)
        } else {
            fragment.binding.reviewsSwipeRefresh.d(true)
        }
    }
}
