package app.ui3

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Sets the adapter and layout manager and reports, after each scroll, the position of the row that
 * is wholly visible (RecyclerView.NO_POSITION while no row is).
 */
fun RecyclerView.setupWithScrollListener(
    adapter: RecyclerView.Adapter<*>,
    layoutManager: LinearLayoutManager,
    scrollListener: (Int) -> Unit
) {
    setAdapterAndLayoutManager(adapter, layoutManager)
    addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            scrollListener(layoutManager.findFirstCompletelyVisibleItemPosition())
        }
    })
}
