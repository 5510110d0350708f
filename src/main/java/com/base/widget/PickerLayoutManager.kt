/*
 * Lays out a list as a wheel picker: a fixed-size window showing visibleItemCount rows, padded so
 * the first and last items can scroll to the middle, with a snap helper that stops scrolling on
 * one row. After each layout and scroll step, the children are scaled down by their distance from
 * the center. When scrolling settles, the snapped row's position selects the matching item on the
 * lazily held dialog. The RecyclerView is captured on attach and used while measuring to set its
 * padding.
 */
package com.base.widget

import android.content.Context
import android.content.res.Resources
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui3.dpToPx
import java.lang.ref.WeakReference
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView.State as RecyclerState

class PickerLayoutManager(context: Context, private val visibleItemCount: Int) : LinearLayoutManager(context, VERTICAL, false) {


    var selectionHolder: Lazy<DropDownSheetDialog>? = null
    /**
     * Held weakly so this manager does not keep the RecyclerView alive; it is cleared again in onDetachedFromWindow.
     */
    private var recyclerRef: WeakReference<RecyclerView> ?= null
    private val snapHelper: LinearSnapHelper by lazy { LinearSnapHelper() }

    init {
        // the error is only created, never thrown
        if (visibleItemCount.mod(2) != 1) {
            Throwable("visibleItemCount must be ODD")
        }
    }

    /**
     * With auto-measure off, RecyclerView hands measuring to onMeasure below, which sets a fixed
     * size instead of wrapping the children.
     */
    override fun isAutoMeasureEnabled(): Boolean = false

    override fun onAttachedToWindow(view: RecyclerView) {
        recyclerRef = WeakReference(view)
        snapHelper.attachToRecyclerView(view)
    }

    override fun onDetachedFromWindow(view: RecyclerView?, recycler: RecyclerView.Recycler?) {
        snapHelper.attachToRecyclerView(null)
        recyclerRef?.clear()
        super.onDetachedFromWindow(view, recycler)
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerState) {
        super.onLayoutChildren(recycler, state)
        // Scale down all views based on the distance between the view and center view
        if (itemCount >= 0 && !state.isPreLayout) {
            applyScaleEffect()
        }
    }

    override fun onMeasure(recycler: RecyclerView.Recycler, state: RecyclerState, widthSpec: Int, heightSpec: Int) {

        // Empty data or a zero visible count falls back to default measuring, so the fixed sizing
        // applies only when there is at least one item.
        if (itemCount == 0 || state.itemCount == 0 || visibleItemCount == 0) {
            super.onMeasure(recycler, state, widthSpec, heightSpec)
            return
        }

        //min height or width for the recyclerview and item
        val scrap = recycler.getViewForPosition(0)
        itemCount
        measureChildWithMargins(scrap, widthSpec, heightSpec)
        val width = Resources.getSystem().displayMetrics.widthPixels
        val height = 32.dpToPx()

        if (orientation == HORIZONTAL) {
            val parentPadding = (visibleItemCount - 1) / 2 * width
            recyclerRef?.get()?.setClipToPadding(false)
            recyclerRef?.get()?.setPadding(parentPadding, 0, parentPadding, 0)

            val childDimension = width * visibleItemCount
            setMeasuredDimension(childDimension, height)
        } else if (orientation == VERTICAL) {
            // Padding of (visibleItemCount - 1) / 2 rows on each side lets the first and last rows
            // reach the center. For example, visibleItemCount 5 gives two 32dp rows of padding at
            // top and bottom and a height of five rows. The width is the full screen width.
            val parentPadding = (visibleItemCount - 1) / 2 * height
            recyclerRef?.get()?.setClipToPadding(false)
            recyclerRef?.get()?.setPadding(0, parentPadding, 0, parentPadding)

            val childDimension = height * visibleItemCount
            setMeasuredDimension(width, childDimension)
        }
    }

    override fun onScrollStateChanged(scrollState: Int) {
        val holder = selectionHolder
        // Acts only once scrolling stops and a dialog is set; reading value here creates the
        // dialog if it does not exist yet. The snapped view's adapter position indexes the
        // dialog's items directly, so both lists must be in the same order.
        if (scrollState != RecyclerView.SCROLL_STATE_IDLE || holder == null) return
        val snapView = snapHelper.findSnapView(this) ?: return
        val position = getPosition(snapView)
        holder.value.selectedItem = (holder.value.items[position])
    }

    override fun scrollHorizontallyBy(delta: Int, recycler: RecyclerView.Recycler, state: RecyclerState): Int {
        return super.scrollHorizontallyBy(delta, recycler, state).also { applyScaleEffect() }
    }

    override fun scrollVerticallyBy(delta: Int, recycler: RecyclerView.Recycler, state: RecyclerState): Int {
        return super.scrollVerticallyBy(delta, recycler, state).also { applyScaleEffect() }
    }

    private val minScale = 0.66f
    private val maxScale = 0.95f

    fun applyScaleEffect() {
        val isVertical = orientation == VERTICAL

        // Scale falls linearly from 1 at the center to 1 - minScale, about 0.34, at maxDistance
        // and stays there beyond it. For a 300px-tall list, center is 150 and maxDistance is
        // 142.5. A row centered at 150 keeps scale 1, and a row centered at 78.75 is 71.25 away
        // and gets about 0.67.
        val center = (if (isVertical) height else width).toFloat() / 2f
        val maxDistance = maxScale * center

        for (i in 0 until childCount) {
            val view = getChildAt(i) ?: continue
            if (isVertical) getDecoratedTop(view) + getDecoratedBottom(view) else getDecoratedLeft(view) + getDecoratedRight(view)
            val childCenter = (getDecoratedTop(view) + getDecoratedBottom(view)) / 2f

            // Calculate the distance from view center to recycler view center
            val distance = Math.abs(center - childCenter).coerceAtMost(maxDistance)

            // Change scale
            val scale: Float = distance * (-1 * minScale) / maxDistance + 1f

            view.scaleX = scale
            view.scaleY = scale
        }
    }

}
