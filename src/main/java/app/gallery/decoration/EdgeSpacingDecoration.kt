/*
 * Gives each list item left and right insets of half of spacing, widening to the full spacing at
 * the first item's left and the last item's right, with top and bottom insets of three quarters of
 * spacing.
 */
package app.gallery.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class EdgeSpacingDecoration(
    val spacing: Int,
    val includeEdge: Boolean
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val left = if (position == 0) spacing else spacing / 2
        // The adapter must be attached here, because `!!` throws if parent.adapter is null.
        val right = if (position == parent.adapter!!.itemCount - 1) spacing else spacing / 2
        outRect.right = right
        // When includeEdge is false, every item's left inset is 0, not just the first item's. Top
        // and bottom are truncated, so a spacing of 10 gives 7.
        outRect.set(if (!includeEdge) 0 else left, (spacing * .75f).toInt(), right, (spacing * .75f).toInt())
    }
}
