package ui.myreviews.unreviewed

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui3.DimensionUtils
import wp.BJ
import wp.BZ

internal class ReviewItemSpacing : BJ() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: BZ
    ) {
        val verticalPadding = DimensionUtils.dpToPx(12)
        val horizontalPadding = DimensionUtils.dpToPxFloat(16.0f)
        outRect.top = verticalPadding
        outRect.left = horizontalPadding
        outRect.right = horizontalPadding
    }
}
