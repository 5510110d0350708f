package recycler

import androidx.recyclerview.widget.RecyclerView

/** Sets layout manager and adapter (app.ui3.RecyclerViewExtensionsKt). */
fun RecyclerView.setupRecyclerView(adapter: RecyclerView.Adapter<*>, layoutManager: RecyclerView.LayoutManager) =
    app.ui3.RecyclerViewExtensionsKt.setAdapterAndLayoutManager(this, adapter, layoutManager)

/**
 * Sets adapter and layout manager, then adds [scrollListener] and each of [decorations] when
 * given.
 */
fun RecyclerView.setup(
    adapter: RecyclerView.Adapter<*>,
    layoutManager: RecyclerView.LayoutManager,
    scrollListener: RecyclerView.OnScrollListener? = null,
    decorations: List<RecyclerView.ItemDecoration> = emptyList(),
) {
    setupRecyclerView(adapter, layoutManager)
    scrollListener?.let(this::addOnScrollListener)
    decorations.forEach(this::addItemDecoration)
}
