/*
 * Watches a linear list while it scrolls and, when the last visible item comes within four
 * positions of the end, increments the page and posts a DispatchRunnable built from this listener.
 * The loading flag blocks further posts until the item count exceeds the count seen at the last
 * load by more than four.
 */
package app.gallery.media

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dispatch.DispatchRunnable
import com.rallemex.library.gallery.ui.media.GalleryMediaFragment

class EndlessScrollListener(val fragment: GalleryMediaFragment) : RecyclerView.OnScrollListener() {

    var previousTotal = 0
    var loading = true
    private val visibleThreshold = 4
    var page = 1
    var totalCount = 0
    var layoutManager: LinearLayoutManager? = null

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (layoutManager == null) layoutManager = recyclerView.layoutManager as LinearLayoutManager
        totalCount = layoutManager!!.itemCount

        // A shrinking item count restarts paging from page 1, with loading set again.
        if (totalCount < previousTotal) {
            page = 1
            previousTotal = 0
            loading = true
        }

        if (loading) {
            // For example, with previousTotal at 20, loading clears only once itemCount reaches
            // 25.
            if (totalCount > previousTotal + visibleThreshold) {
                loading = false
                previousTotal = totalCount
            }
        }

        if (!loading) {
            val lastVisibleItem = layoutManager!!.findLastVisibleItemPosition()
            // Close to the end of the list: request the next page
            if (lastVisibleItem + visibleThreshold >= totalCount) {
                page++
                recyclerView.post(DispatchRunnable(3, this@EndlessScrollListener))
                loading = true
            }
        }
    }
}
