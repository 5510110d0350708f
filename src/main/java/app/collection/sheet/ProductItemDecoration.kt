/*
 * Spaces a two-column product grid: outer edges get 16dp, each side of the gap between columns
 * gets 8dp, every row but the first gets a 16dp top gap, and every item gets a 16dp bottom gap.
 */
package app.collection.sheet

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.rallemex.rallemex.ui.collection.newproduct.CollectionAddNewProductSheet
import app.ui3.BoolUtils
import app.ui3.DimensionUtils
import wp.ItemDecorationBase
import wp.RecyclerState

class ProductItemDecoration(private val sheet: CollectionAddNewProductSheet) : ItemDecorationBase() {

    private val edgeSpacing = DimensionUtils.dpToPx(16)
    private val verticalSpacing = DimensionUtils.dpToPx(16)
    private val innerSpacing = DimensionUtils.dpToPx(8)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, recyclerState: RecyclerState) {
        parent.getChildAdapterPosition(view)
        CollectionAddNewProductSheet.Companion
        sheet.adapter.value
        val pos = parent.getChildAdapterPosition(view)

        // Two-column grid: the first two positions form the first row
        val isFirstColumn = (pos.mod(2) == 0)
        val firstRow = (pos <= 1)

        // Example: position 3 is odd and past the first row, so left is 8dp, right 16dp and top
        // 16dp; position 0 gets left 16dp, right 8dp and top 0.
        outRect.left = BoolUtils.ifElse(isFirstColumn, edgeSpacing, innerSpacing)
        outRect.top = BoolUtils.ifElse(firstRow, 0, verticalSpacing)
        outRect.right = BoolUtils.ifElse(isFirstColumn, innerSpacing, edgeSpacing)
        outRect.bottom = verticalSpacing

    }
}
