/*
 * Spaces each RecyclerView item by 16 dp on the left and right and 8 dp on top, converted to
 * pixels once when the decoration is built; no bottom offset is set.
 */
package app.canvas.actions

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui3.DimensionUtils

class SpacingItemDecoration : RecyclerView.ItemDecoration() {
    val horizontalSpacing = DimensionUtils.dpToPx(16)
    val verticalSpacing = DimensionUtils.dpToPx(8)
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.right = horizontalSpacing
        outRect.left = horizontalSpacing
        outRect.top = verticalSpacing
    }
}
