/*
 * Gives each review row a 12 dp top gap and 16 dp side insets, and leaves its bottom offset
 * unchanged.
 */
package app.myreviews.reviewed

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import dimension.dp

class ReviewItemSpacingDecoration() : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        with(outRect) {
            top = 12.dp
            left = 16.dp
            right = 16.dp
        }
    }
}
