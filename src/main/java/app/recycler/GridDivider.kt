/*
 * Builds a GridDividerDecoration from resources and attaches it to the list. The decoration then
 * reserves space around each cell in getItemOffsets and paints the drawable under each child in
 * onDraw. Spacing is split by column so that every column gives up the same total width.
 */
package app.recycler

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Adds a divider drawn with [drawableRes] below each row and [spacingRes] between the cells (and at
 * the outer edges too when [includeEdge]); returns the decoration added.
 */
fun RecyclerView.addGridDivider(
    @DrawableRes drawableRes: Int,
    @DimenRes spacingRes: Int,
    includeEdge: Boolean
): RecyclerView.ItemDecoration {
    val decoration = GridDividerDecoration(
        ContextCompat.getDrawable(context, drawableRes),
        resources.getDimensionPixelSize(spacingRes),
        includeEdge
    )
    addItemDecoration(decoration)
    return decoration
}

/** The decoration [addGridDivider] adds: cell spacing by column and a divider under each row. */
class GridDividerDecoration(
    private val divider: Drawable?,
    private val spacing: Int,
    private val includeEdge: Boolean
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Views that have no adapter position, such as ones being removed, get no offsets.
        if (position == RecyclerView.NO_POSITION) return
        // Any layout manager other than a grid counts as one column, so column is then always 0;
        // the column math also takes each item to fill exactly one span.
        val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        val column = position % spanCount
        if (includeEdge) {
            // With spanCount 3 and spacing 30, left/right come out as 30/10, 20/20 and 10/30: each
            // column gives up 40, and each gap between cells is 30.
            outRect.left = spacing - column * spacing / spanCount
            outRect.right = (column + 1) * spacing / spanCount
            if (position < spanCount) outRect.top = spacing
            outRect.bottom = spacing
        } else {
            // With spanCount 3 and spacing 30, left/right come out as 0/20, 10/10 and 20/0: each
            // column gives up 20, the gaps are still 30, and the outer edges get nothing.
            outRect.left = column * spacing / spanCount
            outRect.right = spacing - (column + 1) * spacing / spanCount
            if (position >= spanCount) outRect.top = spacing
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // A drawable that could not be loaded leaves only the spacing, with no lines.
        val drawable = divider ?: return
        for (index in 0 until parent.childCount) {
            val child = parent.getChildAt(index)
            // The line starts below the child's bottom margin and is as tall as the drawable's
            // intrinsic height.
            val top = child.bottom + (child.layoutParams as RecyclerView.LayoutParams).bottomMargin
            drawable.setBounds(child.left, top, child.right, top + drawable.intrinsicHeight)
            drawable.draw(canvas)
        }
    }
}
