package app.gallery.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import wp.BJ
import wp.BZ

class EdgeSpacingDecoration(
    val spacing: Int,
    val includeEdge: Boolean
) : BJ() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: BZ) {
        val position = RecyclerView.ap(view)
        // With spacing 16, the list ends get 16, neighbours meet at 8 + 8 = 16, and top and bottom
        // get 12.
        val left = if (position == 0) spacing else spacing / 2
        // Requires an attached adapter.
        val right = if (position == parent.adapter!!.itemCount - 1) spacing else spacing / 2
        outRect.right = right
        // includeEdge affects only the left inset.
        outRect.set(if (!includeEdge) 0 else left, (spacing * .75f).toInt(), right, (spacing * .75f).toInt())
    }
}
