/*
 * Gives every item the grid_1 dimension, in pixels, on both its left and right, leaving top and
 * bottom offsets at zero.
 */
package app.productdetail

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.rallemex.rallemex.R
import app.solrorex.SellerAskViewHolder

class GridSpacingDecoration constructor(holder: SellerAskViewHolder) :
    RecyclerView.ItemDecoration() {
    private val spacing = holder.viewContext.resources.getDimensionPixelSize(R.dimen.grid_1)

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Since each side gets the spacing, two neighbouring items end up twice the dimension
        // apart.
        outRect.apply {
            left = spacing
            right = spacing
        }
    }
}
