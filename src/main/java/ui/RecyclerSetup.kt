package ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui3.setAdapterAndLayoutManager

/** Sets the list's adapter and layout manager (app.ui3), then adds each scroll listener once. */
fun RecyclerView.setupAdapter(
    adapter: RecyclerView.Adapter<*>,
    layoutManager: RecyclerView.LayoutManager,
    vararg scrollListeners: RecyclerView.OnScrollListener
) {
    setAdapterAndLayoutManager(adapter, layoutManager)
    scrollListeners.forEach {
        removeOnScrollListener(it)
        addOnScrollListener(it)
    }
}

/** A click listener taking the clicked view, one accepted click a second (app.ui3.setDebouncedClick). */
fun View.setClickListener(action: (View) -> Unit) = app.ui3.setDebouncedClick(this) { action(this) }
