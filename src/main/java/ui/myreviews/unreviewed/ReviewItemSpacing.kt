/*
 * Gives every item 12dp above it and 16dp on the left and right, with no bottom offset, so
 * consecutive items sit 12dp apart.
 */
package ui.myreviews.unreviewed

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui3.DimensionUtils

internal class ReviewItemSpacing : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val verticalPadding = DimensionUtils.dpToPx(12)
        // The float result is truncated toward zero.
        val horizontalPadding = DimensionUtils.dpToPxFloat(16.0f).toInt()
        outRect.top = verticalPadding
        outRect.left = horizontalPadding
        outRect.right = horizontalPadding
    }
}
