/*
 * Puts spacing above list items when the adapter has more than one item. The first item also gets
 * it only when includeEdge is true.
 */
package app.gallery.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class TopSpacingDecoration(
    val spacing: Int,
    val includeEdge: Boolean
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val itemCount = parent.adapter?.itemCount ?: 1
        if (itemCount > 1) {
            // With spacing 8 and three items, includeEdge false gives tops of 0, 8, 8, and true
            // gives 8, 8, 8. Left, right and bottom insets stay 0.
            val position = parent.getChildAdapterPosition(view)
            outRect.set(
                0,
                if (position == 0 && !includeEdge) 0 else spacing,
                0,
                0
            )
        }
    }
}
