package app.config

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui3.DimensionUtils

/**
 * Spacing of a horizontal card row: the first card starts 16dp from the edge, the others 8dp after
 * the card before them, and the last card ends 16dp from the edge.
 */
class GridPaddingItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        outRect.left = DimensionUtils.dpToPx(if (position == 0) 16 else 8)
        outRect.right = if (position == state.itemCount - 1) DimensionUtils.dpToPx(16) else 0
    }
}
