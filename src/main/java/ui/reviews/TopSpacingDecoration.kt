/*
 * Adds a 15 dp top gap above every item except adapter position 0 and leaves all other edges
 * untouched.
 */
package ui.reviews

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui3.DimensionUtils

class TopSpacingDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        if (parent.getChildAdapterPosition(view) != 0) {
            outRect.top = DimensionUtils.dpToPx(15)
        }
    }
}
