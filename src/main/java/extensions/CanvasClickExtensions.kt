package extensions

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The debounced click of app.ui3, under the name the canvas screens use. */
fun View.setDebouncedClickListener(action: () -> Unit) = app.ui3.setDebouncedClick(this, action = action)

/** Sets adapter and layout manager (app.ui3) and adds each decoration once. */
fun RecyclerView.setAdapterAndLayoutManager(
    adapter: RecyclerView.Adapter<*>,
    layoutManager: RecyclerView.LayoutManager,
    spacingProvider: List<RecyclerView.ItemDecoration> = emptyList(),
) {
    app.ui3.RecyclerViewExtensionsKt.setAdapterAndLayoutManager(this, adapter, layoutManager)
    spacingProvider.forEach {
        removeItemDecoration(it)
        addItemDecoration(it)
    }
}

/** The debounced click of app.ui3, under the short name the gallery screens use. */
fun View.onClick(action: () -> Unit) = app.ui3.setDebouncedClick(this, action = action)
