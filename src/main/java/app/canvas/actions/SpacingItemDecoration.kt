package app.canvas.actions

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import helpers.dpToPx
import recycler.ItemOffsetDecoration
import recycler.RecyclerState

class SpacingItemDecoration : ItemOffsetDecoration() {
    val horizontalSpacing = dpToPx(16)
    val verticalSpacing = dpToPx(8)
    /**
     * The bottom offset is never set here, so vertical spacing comes only from the 8 dp top
     * offset.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView?, state: RecyclerState) {
        outRect.right = horizontalSpacing
        outRect.left = horizontalSpacing
        outRect.top = verticalSpacing
    }
}
