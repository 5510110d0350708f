/*
 * Spaces grid cells so that each gap between neighbouring columns, and each gap between rows,
 * equals spacing, while the grid's outer left, right and top edges get no inset.
 */
package app.gallery.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GridSpacingDecoration(
    val spacing: Int,
    val spanCount: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position: Int = parent.getChildAdapterPosition(view)
        val column: Int = position % spanCount

        // With spacing 12 and spanCount 3, columns get left/right insets of 0/8, 4/4 and 8/0, so
        // each inner gap is 12. spanCount must be nonzero.
        val left = spacing * column / spanCount
        val right = spacing - (column + 1) * spacing / spanCount

        outRect.left = left
        outRect.right = right

        // Only rows after the first get a top inset, so the first row sits flush with the top.
        if (position >= spanCount) {
            outRect.top = spacing
        }
    }
}
