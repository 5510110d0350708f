/*
 * Spaces order rows in a RecyclerView: every row except ProductImageHolder rows gets 16dp of side
 * padding and a top gap of 16dp scaled by the fragment's screen density.
 */
package app.inject

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.filter.list.ProductImageHolder
import app.ui3.dpToPx
import com.rallemex.rallemex.ui.order.list.OrdersPageFragment

class OrdersItemDecoration(fragment: OrdersPageFragment) : RecyclerView.ItemDecoration() {

    val padding16 = 16.dpToPx()

    /**
     * Computed once from the fragment's display density; at density 2.75 this is 16 × 2.75 = 44
     * pixels, with any fraction dropped by toInt.
     */
    val topSpacingDp =
        (16 * fragment.requireContext().resources.displayMetrics.density).toInt()

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        when(parent.getChildViewHolder(view)){
            is ProductImageHolder -> {
                // image rows get no offsets
            }
            else -> {
                outRect.also {
                    it.left = padding16
                    it.right = padding16
                    it.top = topSpacingDp
                }
            }
        }
    }

}
