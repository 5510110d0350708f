/*
 * Extension functions that wire a RecyclerView to its adapter, layout manager, scroll listeners
 * and item decorations, and tear all of these down again. The attach overloads build on the
 * two-argument attach, and several also call detach first so old listeners and decorations do not
 * pile up. The Context version of dividerDecoration builds a DividerItemDecoration whose item
 * offsets and painted dividers follow one rule: skip ignored view types and take drawLast into
 * account. The Fragment and ViewHolder versions forward to it. Smaller helpers create layout
 * managers, smooth scrollers, view bindings and resources from a ViewHolder's context.
 */
package com.rallemex.corev2.extension

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.InsetDrawable
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import kotlin.math.roundToInt
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding

/**
 * RecyclerView attach support.
 */
fun <T : RecyclerView.ViewHolder> RecyclerView.attach(
    adapter: RecyclerView.Adapter<T>,
    layoutManager: RecyclerView.LayoutManager
) {
    // Both properties are set to null first, so the old layout manager and adapter are released
    // before the new ones are set. The adapter is then set before the layout manager.
    this.layoutManager = null
    this.adapter = null
    this.adapter = adapter
    this.layoutManager = layoutManager
}

fun <T : RecyclerView.ViewHolder> RecyclerView.attach(
    adapter: RecyclerView.Adapter<T>,
    layoutManager: RecyclerView.LayoutManager,
    decorators: List<RecyclerView.ItemDecoration> = emptyList()
) {
    // detach clears earlier scroll listeners, every decoration and the fling listener, so only the
    // given decorators remain. Kotlin picks the overload that needs no default values, so the next
    // call goes to the two-argument attach and does not recurse.
    detach()
    attach(adapter, layoutManager)
    decorators.forEach { addItemDecoration(it)}
}

fun <T : RecyclerView.ViewHolder> RecyclerView.attach(
    adapter: RecyclerView.Adapter<T>,
    layoutManager: RecyclerView.LayoutManager,
    scrollListener: RecyclerView.OnScrollListener
) {
    // No detach happens here, so decorations and scroll listeners added before stay in place
    // alongside the new listener.
    attach(adapter, layoutManager)
    addOnScrollListener(scrollListener)
}

fun <T : RecyclerView.ViewHolder> RecyclerView.attach(
    adapter: RecyclerView.Adapter<T>,
    layoutManager: RecyclerView.LayoutManager,
    scrollListener: RecyclerView.OnScrollListener,
    decorators: List<RecyclerView.ItemDecoration>
) {
    // The listener survives the attach call below, because the two-argument attach only swaps the
    // adapter and layout manager. Earlier decorations are not removed.
    addOnScrollListener(scrollListener)
    attach(adapter, layoutManager)
    decorators.forEach { addItemDecoration(it)}
}

fun <T : RecyclerView.ViewHolder> RecyclerView.attach(
    adapter: RecyclerView.Adapter<T>,
    layoutManager: RecyclerView.LayoutManager,
    decorator: RecyclerView.ItemDecoration
) {
    // Same as the list overload, but with exactly one decoration after clearing.
    detach()
    attach(adapter, layoutManager)
    addItemDecoration(decorator)
}

/**
 * Detach recyclerview.
 * */
fun RecyclerView.detach(){
    layoutManager = null
    adapter = null
    clearOnScrollListeners()

    // The count is read once because each removal shrinks itemDecorationCount. Index 0 is always
    // removed, so with 3 decorations the loop removes the first one 3 times and leaves none.
    val decorationCount = itemDecorationCount

    repeat(decorationCount) {
        removeItemDecoration(getItemDecorationAt(0))
    }
    this.onFlingListener = null
}

/**
 * Returns whether the view's adapter position is the last item. Returns false when no adapter is
 * set.
 */
fun RecyclerView.getLastAdapterPosition(view: View): Boolean =
    adapter?.let { adapter ->
        getChildAdapterPosition(view) == adapter.itemCount - 1
    } ?: false

fun RecyclerView.getFirstAdapterPosition(view: View): Boolean =
    getChildAdapterPosition(view) == 0

fun RecyclerView.scrollTop() {
    scrollToPosition(0)
}

/**
 * ItemDecoration support.
 * */
fun Context.dividerDecoration(): RecyclerView.ItemDecoration {
    return dividerDecoration(RecyclerView.VERTICAL)
}

@SuppressLint("ResourceType")
fun Context.dividerDecoration(
    @RecyclerView.Orientation orientation: Int = RecyclerView.VERTICAL,
    @DrawableRes dividerId: Int = -1,
    @DimenRes margin: Int? = null,
    drawLast: Boolean = true,
    ignoredItemTypes: Array<Int> = emptyArray(),
    @ColorRes tint: Int = -1
): DividerItemDecoration = object : DividerItemDecoration(this, orientation) {

    private val mBounds = Rect()

    init {
        // A dividerId of -1 (the default) or 0 keeps the drawable that DividerItemDecoration loads
        // from the theme. The non-null assertion throws if the resource cannot be loaded.
        if (dividerId > 0) {
            setDrawable(with(this@dividerDecoration) { ContextCompat.getDrawable(this, dividerId)!! })
        }
        if (tint > 0)
            // mutate() gives the tinted drawable its own state, so other users of the same
            // resource drawable keep their color. The tint is applied before any inset wrapping.
            drawable?.mutate()?.let { it.setTint(ContextCompat.getColor(this@dividerDecoration, tint)); setDrawable(it) }
        val horizontal = orientation == RecyclerView.HORIZONTAL
        // The inset is on the sides along the divider's length. For a vertical list with a 16px
        // margin this gives InsetDrawable(d, 16, 0, 16, 0), a line shortened by 16px at the left
        // and right. A horizontal list is inset at the top and bottom instead.
        margin?.let {
            val inset = resources.getDimensionPixelSize(it)
            setDrawable(InsetDrawable(
                drawable,
                if (horizontal) 0 else inset,
                if (horizontal) inset else 0,
                if (horizontal) 0 else inset,
                if (horizontal) inset else 0
            ))
        }
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        // A view without an adapter position (-1), or a missing adapter, yields view type -1.
        // Likewise itemCount is -1 without an adapter.
        val viewType = if (position > -1) parent.adapter?.getItemViewType(position) ?: -1 else -1
        val itemCount = parent.adapter?.itemCount ?: -1
        // No offset is kept for ignored view types. Whether the last item is included depends on
        // drawLast.take with whether this position is last.
        val shouldDraw = !ignoredItemTypes.contains(viewType) && drawLast.take(true, position != itemCount - 1)
        draw(outRect, shouldDraw)
    }

    private fun draw(outRect: Rect, isDraw: Boolean) {
        // An offset is reserved only when a divider will actually be painted. It is the drawable's
        // intrinsic height below the item for vertical lists, or its intrinsic width to the right
        // for horizontal ones.
        if (drawable == null || !isDraw) outRect.setEmpty()
        else if (orientation == VERTICAL) {
            outRect.set(0, 0, 0, drawable!!.intrinsicHeight)
        } else {
            outRect.set(0, 0, drawable!!.intrinsicWidth, 0)
        }
    }

    // Repeats the rule from getItemOffsets per child, so painted dividers land only in the space
    // those offsets reserved.
    private fun canDraw(parent: RecyclerView, child: View): Boolean {
        val position = parent.getChildAdapterPosition(child)
        val viewType = if (position > -1) parent.adapter?.getItemViewType(position) ?: -1 else -1
        val itemCount = parent.adapter?.itemCount ?: -1
        return !ignoredItemTypes.contains(viewType) && drawLast.take(true, position != itemCount - 1)
    }


    // super is not called, so this painting fully replaces the base class's own divider drawing.
    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        parent.layoutManager ?: return
        if (drawable == null) return
        if (orientation == VERTICAL) {
            drawVertical_2(c, parent)
        } else {
            drawHorizontal_2(c, parent)
        }
    }

    private fun drawVertical_2(canvas: Canvas, parent: RecyclerView) {
        val drawable = getDrawable() ?: return
        // save/restore keeps the clip from leaking into later drawing on the same canvas.
        canvas.save()

        val left: Int
        val right: Int
        // With clipToPadding the divider spans the padded width and is clipped to the padded area.
        // Otherwise it spans the full width with no clip.
        if (parent.clipToPadding) {
            left = parent.paddingLeft
            right = parent.width - parent.paddingRight
            canvas.clipRect(
                left, parent.paddingTop, right,
                parent.height - parent.paddingBottom
            )
        } else {
            left = 0
            right = parent.width
        }

        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)!!
            if (canDraw(parent, child)) {
                parent.getDecoratedBoundsWithMargins(child, mBounds)
                // The divider sits at the bottom of the child's decorated bounds, margins
                // included, and follows translationY so it moves with animated items. Example:
                // bottom 200, translationY 0 and intrinsic height 2 paint rows 198 to 200.
                val bottom = mBounds.bottom + child.translationY.roundToInt()
                val top = bottom - drawable.intrinsicHeight
                drawable.setBounds(left, top, right, bottom)
                drawable.draw(canvas)
            }
        }
        canvas.restore()
    }

    private fun drawHorizontal_2(canvas: Canvas, parent: RecyclerView) {
        val drawable = getDrawable() ?: return
        canvas.save()

        val top: Int
        val bottom: Int
        // The clip uses paddingStart/paddingEnd, while the loop below measures with the layout
        // manager's decorated bounds.
        if (parent.clipToPadding) {
            top = parent.paddingTop
            bottom = parent.height - parent.paddingBottom
            canvas.clipRect(
                parent.paddingStart, top, parent.width - parent.paddingEnd,
                bottom
            )
        } else {
            top = 0
            bottom = parent.height
        }

        for (i in 0 until parent.childCount) {
            val layoutManager = parent.layoutManager!!
            val child = parent.getChildAt(i)!!
            if (canDraw(parent, child)) {
                layoutManager.getDecoratedBoundsWithMargins(child, mBounds)
                // The divider ends at the child's right decorated edge plus translationX, and
                // extends left by the drawable's intrinsic width.
                val right: Int = mBounds.right + child.translationX.roundToInt()
                val left: Int = right - drawable.intrinsicWidth
                drawable.setBounds(left, top, right, bottom)
                drawable.draw(canvas)
            }
        }
        canvas.restore()
    }
}

@SuppressLint("ResourceType")
fun Fragment.dividerDecoration(
    @RecyclerView.Orientation orientation: Int = RecyclerView.VERTICAL,
    @DrawableRes dividerId: Int = -1,
    @DimenRes margin: Int? = null,
    drawLast: Boolean = true,
    ignoredItemTypes: Array<Int> = emptyArray(),
    @ColorRes tint: Int = -1
): DividerItemDecoration {
    // requireContext throws if the fragment is not attached to a context.
    val context = requireContext()
    return context.dividerDecoration(orientation, dividerId, margin, drawLast, ignoredItemTypes, tint)
}

fun RecyclerView.ViewHolder.dividerDecoration(): RecyclerView.ItemDecoration {
    val context = this.itemView.context
    return context.dividerDecoration()
}

/**
 * This overload has no tint parameter, so the divider is never tinted.
 */
fun RecyclerView.ViewHolder.dividerDecoration(
    @RecyclerView.Orientation orientation: Int = RecyclerView.VERTICAL,
    @DrawableRes dividerId: Int = -1,
    @DimenRes margin: Int? = null,
    drawLast: Boolean = true,
    ignoredItemTypes: Array<Int> = emptyArray()
): DividerItemDecoration {
    val context = this.itemView.context
    return context.dividerDecoration(orientation, dividerId, margin, drawLast, ignoredItemTypes)
}


fun RecyclerView.scrollToCenter(position: Int) {
    // Nothing happens for negative positions, a missing layout manager or a missing adapter. The
    // adapter is only checked for presence.
    if (position < 0) return
    val layoutManager = layoutManager ?: return
    val adapter = adapter ?: return

    // Smooth scrolling needs a layout manager that can report scroll direction. The stock Linear,
    // Grid and StaggeredGrid managers implement this, and others are silently ignored.
    if (layoutManager is RecyclerView.SmoothScroller.ScrollVectorProvider) {
        val centerSmoothScroller = CenterSnapScroller(this)
        centerSmoothScroller.targetPosition = position
        layoutManager.startSmoothScroll(centerSmoothScroller)
    }
}

fun LinearLayoutManager.smoothScrollToPosition(
    context: Context,
    position: Int,
    msPerInch: Float = 5f,
    snapMode: Int = 1,
    shouldCalculateDtToFit: Boolean = true
) {
    val smoothScroller: LinearSmoothScroller = object : LinearSmoothScroller(context) {
        // The default snapMode of 1 equals LinearSmoothScroller.SNAP_TO_END. When
        // shouldCalculateDtToFit is true, calculateDtToFit ignores the preference.
        override fun getHorizontalSnapPreference(): Int = snapMode
        override fun getVerticalSnapPreference(): Int = snapMode
        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
            // Gives milliseconds per pixel. With 5f at 480 dpi that is about 0.0104 ms per pixel,
            // so 1000px take about 10ms.
            return msPerInch / displayMetrics.densityDpi
        }

        override fun calculateDtToFit(
            viewStart: Int,
            viewEnd: Int,
            boxStart: Int,
            boxEnd: Int,
            snapPreference: Int
        ): Int {
            return if (shouldCalculateDtToFit) {
                // Distance from the view's center to the box's center. Example: box 0..1000 and
                // view 1200..1300 give 500 - 1250 = -750, which brings the view's center to 500.
                boxStart + (boxEnd - boxStart) / 2 - (viewStart + (viewEnd - viewStart) / 2)
            } else super.calculateDtToFit(viewStart, viewEnd, boxStart, boxEnd, snapPreference)
        }
    }
    smoothScroller.targetPosition = position
    startSmoothScroll(smoothScroller)
}

fun SingleScrollDirectionEnforcer.attach(recyclerView: RecyclerView) {
    // The same object must be registered both as a touch listener and as a scroll listener. detach
    // below removes both.
    recyclerView.addOnItemTouchListener(this)
    recyclerView.addOnScrollListener(this)
}

fun SingleScrollDirectionEnforcer.detach(recyclerView: RecyclerView) {
    recyclerView.removeOnItemTouchListener(this)
    recyclerView.removeOnScrollListener(this)
}

fun RecyclerView.enforceSingleScrollDirection() {
    // The enforcer is not returned, so the caller holds no reference with which to remove it
    // later.
    val enforcer = SingleScrollDirectionEnforcer()
    addOnItemTouchListener(enforcer)
    addOnScrollListener(enforcer)
}

fun RecyclerView.ViewHolder.getString(@StringRes id: Int): String {
    return itemView.resources.getString(id)
}

fun RecyclerView.ViewHolder.getColorStateList(@ColorRes id: Int): ColorStateList {
    // Resolves one color through the ViewHolder's context and wraps it in a single-state list.
    return ColorStateList.valueOf(ContextCompat.getColor(itemView.context, id))
}

fun RecyclerView.ViewHolder.getDrawable(@DrawableRes id: Int): Drawable? {
    return ContextCompat.getDrawable(itemView.context, id)
}

fun Context.linearLayoutManager(isHorizontal: Boolean = false): LinearLayoutManager {
    // reverseLayout is always false.
    return LinearLayoutManager(this, if (!isHorizontal) RecyclerView.VERTICAL else RecyclerView.HORIZONTAL, false)
}

fun Context.gridLayoutManager(isHorizontal: Boolean = false, spanCount: Int): GridLayoutManager {
    return GridLayoutManager(this, spanCount, if (!isHorizontal) RecyclerView.VERTICAL else RecyclerView.HORIZONTAL, false)
}

fun Fragment.linearLayoutManager(isHorizontal: Boolean = false): LinearLayoutManager {
    val context = requireContext()
    return context.linearLayoutManager(isHorizontal)
}

fun Fragment.gridLayoutManager(isHorizontal: Boolean = false, spanCount: Int): GridLayoutManager {
    val context = requireContext()
    return context.gridLayoutManager(isHorizontal, spanCount)
}

/**
 * Unlike the other factories, this one needs no context, so it does not call requireContext.
 */
fun Fragment.staggeredGridLayoutManager(spanCount: Int, isHorizontal: Boolean = false): StaggeredGridLayoutManager {
    return StaggeredGridLayoutManager(spanCount, if (!isHorizontal) RecyclerView.VERTICAL else RecyclerView.HORIZONTAL)
}

fun RecyclerView.ViewHolder.linearLayoutManager(isHorizontal: Boolean = false): LinearLayoutManager {
    return LinearLayoutManager(itemView.context, if (!isHorizontal) RecyclerView.VERTICAL else RecyclerView.HORIZONTAL, false)
}

fun RecyclerView.ViewHolder.gridLayoutManager(spanCount: Int): GridLayoutManager {
    // Uses GridLayoutManager's default vertical, non-reversed orientation.
    return GridLayoutManager(itemView.context, spanCount)
}

fun <T : ViewBinding> ViewGroup.inflateBinding(bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> T): T {
    // The parent is passed with attachToParent false, so the root gets this parent's layout params
    // but is not added to it. inflate below behaves identically.
    return bindingInflater.invoke(LayoutInflater.from(context), this, false)
}

fun <T : ViewBinding> ViewGroup.inflate(bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> T): T {
    return bindingInflater.invoke(LayoutInflater.from(context), this, false)
}

fun GridLayoutManager.setSpanSizeLookUp(spanSize: (position: Int) -> Int): GridLayoutManager.SpanSizeLookup {
    // Only builds the lookup. It is not assigned to this GridLayoutManager, so the caller must set
    // it as spanSizeLookup.
    return object : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            return spanSize.invoke(position)
        }
    }
}
