package recycler

import androidx.recyclerview.widget.RecyclerView

/** Sets layout manager and adapter (app.ui3.RecyclerViewExtensionsKt). */
fun RecyclerView.setupRecyclerView(adapter: RecyclerView.Adapter<*>, layoutManager: RecyclerView.LayoutManager) =
    app.ui3.RecyclerViewExtensionsKt.setAdapterAndLayoutManager(this, adapter, layoutManager)
