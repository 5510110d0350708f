package app.ui

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A [RecyclerView.OnScrollListener] implementation for infinite scrolling.
 *
 * @param layoutManager the [LinearLayoutManager] controller for the [RecyclerView]
 */
abstract class EndlessScrollListener @JvmOverloads constructor(
    private var layoutManager: LinearLayoutManager? = null,
    private val visibleThreshold: Int = 4
) : RecyclerView.OnScrollListener() {

    // The current pagination of pages
    var currentPage = 1
        private set

    // Total count of items in the data-set
    private var totalItemCount = 0

    // If currently loading more data
    var loading = true

    // The total count of items in the set after the last load
    var previousTotal = 0

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (layoutManager == null) {
            layoutManager = recyclerView.layoutManager as LinearLayoutManager
        }
        totalItemCount = layoutManager!!.itemCount
        if (totalItemCount < previousTotal) {
            resetState()
        }
        if (loading && hasNewItems()) {
            loading = false
            previousTotal = totalItemCount
        }
        if (shouldLoad(visibleThreshold)) {
            currentPage += 1
            recyclerView.post(Runnable { onLoadMore(currentPage) })
            loading = true
        }
    }

    abstract fun onLoadMore(page: Int)

    private fun shouldLoad(visibleThreshold: Int): Boolean {
        return when {
            isLoadingBlocked() -> false
            !loading && isNearEnd(visibleThreshold) -> true
            else -> false
        }
    }

    // Loading is currently never blocked.
    private fun isLoadingBlocked(): Boolean = false

    private fun isNearEnd(visibleThreshold: Int): Boolean {
        return layoutManager!!.findLastVisibleItemPosition() + visibleThreshold >= totalItemCount
    }

    private fun hasNewItems(): Boolean = totalItemCount > previousTotal + visibleThreshold

    fun resetState() {
        currentPage = 1
        previousTotal = 0
        loading = true
    }

}
