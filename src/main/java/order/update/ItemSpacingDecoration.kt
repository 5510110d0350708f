/*
 * Spaces the order-update list. Every row gets 12dp above it, every row except the basic-info row
 * gets 16dp on the left and right, and the last row also gets 12dp below.
 */
package order.update

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui3.isLastItem
import dimension.dp

class ItemSpacingDecoration : RecyclerView.ItemDecoration() {
    val topSpacing = 12.dp
    val sideSpacing = 16.dp

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val holder = parent.getChildViewHolder(view)

        // The basic-info row gets no side offsets, so it keeps the full width of the list.
        if (holder !is BasicInfoViewHolder) {
            outRect.right = sideSpacing
            outRect.left = sideSpacing
        }

        outRect.top = topSpacing

        if (parent.isLastItem(view)) {
            outRect.bottom = topSpacing
        }
    }
}
