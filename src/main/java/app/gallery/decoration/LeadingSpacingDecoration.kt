/*
 * Puts spacing to the left of every item except the first, so space appears only between items. A
 * list with one item, or with no adapter, gets no inset.
 */
package app.gallery.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class LeadingSpacingDecoration(
    val spacing: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // With no adapter the count falls back to 1, so the block is skipped and outRect is left
        // as RecyclerView passed it.
        val itemCount = parent.adapter?.itemCount ?: 1
        if (itemCount > 1) {
            val position = parent.getChildAdapterPosition(view)
            outRect.set(
                if (position == 0) 0 else spacing,
                0,
                0,
                0
            )
        }
    }

}
