@file:JvmName("RecyclerViews")

package app.ui3

import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * Drops the adapter and the layout manager, so the list lets go of its rows when the screen's view
 * goes and a layout manager kept by the screen can be set on its next view's list.
 */
fun RecyclerView.clearRecyclerView() {
    adapter = null
    layoutManager = null
}

@JvmName("clearRecyclerViewOf")
fun clearRecyclerView(recyclerView: RecyclerView) = recyclerView.clearRecyclerView()

fun RecyclerView.setAdapterAndLayoutManager(
    adapter: RecyclerView.Adapter<*>,
    layoutManger: RecyclerView.LayoutManager
) = RecyclerViewExtensionsKt.setAdapterAndLayoutManager(this, adapter, layoutManger)

/** Sets layout manager and adapter, and the decorations (once each). */
fun RecyclerView.setupWithDecorators(
    adapter: RecyclerView.Adapter<*>,
    layoutManager: RecyclerView.LayoutManager,
    decorators: List<RecyclerView.ItemDecoration> = emptyList()
) {
    setAdapterAndLayoutManager(adapter, layoutManager)
    decorators.forEach {
        removeItemDecoration(it)
        addItemDecoration(it)
    }
}

fun RecyclerView.setupWithDecorator(
    adapter: RecyclerView.Adapter<*>,
    layoutManager: RecyclerView.LayoutManager,
    decorator: RecyclerView.ItemDecoration
) = setupWithDecorators(adapter, layoutManager, listOf(decorator))

/** Sets layout manager and adapter, and the one decoration (once). */
fun RecyclerView.setupWith(
    adapter: RecyclerView.Adapter<*>,
    layoutManager: RecyclerView.LayoutManager,
    decorator: RecyclerView.ItemDecoration
) = setupWithDecorator(adapter, layoutManager, decorator)

@JvmName("setupWithDecoratorOf")
fun setupWithDecorator(
    recyclerView: RecyclerView,
    adapter: RecyclerView.Adapter<*>,
    layoutManager: RecyclerView.LayoutManager,
    decorator: RecyclerView.ItemDecoration
) = recyclerView.setupWithDecorator(adapter, layoutManager, decorator)

/** As setupWithDecorators, with the scroll listener added (once). */
fun RecyclerView.setupWithScrollListenerAndDecorators(
    adapter: RecyclerView.Adapter<*>,
    layoutManager: RecyclerView.LayoutManager,
    scrollListener: RecyclerView.OnScrollListener,
    decorators: List<RecyclerView.ItemDecoration>
) {
    setupWithDecorators(adapter, layoutManager, decorators)
    removeOnScrollListener(scrollListener)
    addOnScrollListener(scrollListener)
}

fun RecyclerView.scrollToTop() = RecyclerViewExtensionsKt.scrollToTop(this)

fun Fragment.createLinearLayoutManager(horizontal: Boolean = false): LinearLayoutManager =
    RecyclerViewExtensionsKt.createLinearLayoutManager(this, horizontal)

fun RecyclerView.ViewHolder.createLinearLayoutManager(horizontal: Boolean = false): LinearLayoutManager =
    RecyclerViewExtensionsKt.createLinearLayoutManager(this, horizontal)

fun android.content.Context.createLinearLayoutManager(horizontal: Boolean = false): LinearLayoutManager =
    LinearLayoutManager(this, if (horizontal) LinearLayoutManager.HORIZONTAL else LinearLayoutManager.VERTICAL, false)

fun Fragment.createGridLayoutManager(spanCount: Int = 2, horizontal: Boolean = false): GridLayoutManager =
    RecyclerViewExtensionsKt.createGridLayoutManager(this, horizontal, spanCount)

fun RecyclerView.ViewHolder.createGridLayoutManager(spanCount: Int = 2, horizontal: Boolean = false): GridLayoutManager =
    RecyclerViewExtensionsKt.createGridLayoutManager(this, horizontal, spanCount)

/** corev2's divider decoration (see com.rallemex.corev2.extension.dividerDecoration). */
fun Fragment.createDividerDecoration(
    @RecyclerView.Orientation orientation: Int = RecyclerView.VERTICAL,
    @DrawableRes drawableRes: Int = -1,
    @DimenRes margin: Int? = null,
    drawLast: Boolean = true,
    ignoredItemTypes: Array<Int> = emptyArray(),
    @ColorRes tint: Int = -1
): RecyclerView.ItemDecoration =
    RecyclerViewExtensionsKt.createDividerDecoration(this, orientation, drawableRes, margin, drawLast, ignoredItemTypes, tint)

/**
 * Reports each item of this adapter whose row is wholly visible after a scroll of recyclerView;
 * returns the listener so the caller can remove it.
 */
fun <T> ListAdapter<T, *>.addFullyVisibleScrollListener(
    recyclerView: RecyclerView,
    onVisible: (T) -> Unit
): RecyclerViewExtensionsKt.FullyVisibleScrollListener {
    val listener = RecyclerViewExtensionsKt.FullyVisibleScrollListener { position: Int ->
        currentList.getOrNull(position)?.let(onVisible)
    }
    recyclerView.addOnScrollListener(listener)
    return listener
}
