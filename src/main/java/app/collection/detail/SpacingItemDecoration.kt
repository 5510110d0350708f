/*
 * Fills outRect for each product card so the cards sit in a two-column grid with margins, and
 * gives every other view type zero offsets. The column comes from the adapter position modulo 2,
 * and positions 0 and 1 form the top row. The three sizes are converted from dp once, when the
 * decoration is created.
 */
package app.collection.detail

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui3.ifElse
import app.ui3.DimensionUtils
import com.rallemex.rallemex.R

// Two-column grid: outer edges get the large spacing, the first row gets no top spacing.
class SpacingItemDecoration : RecyclerView.ItemDecoration() {

    val largeSpacing = DimensionUtils.dpToPx(16)
    val mediumSpacing = DimensionUtils.dpToPx(12)
    val smallSpacing = DimensionUtils.dpToPx(8)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (parent.adapter?.getItemViewType(position) == R.layout.list_item_product_vertical) {
            val childPosition = parent.getChildAdapterPosition(view)
            // mod keeps the result non-negative. For example, position 3 gives 1, the right
            // column, and is below the top row because 3 > 1.
            val column = childPosition.mod(2)
            val isLeftColumn = column == 0

            val left = ifElse(isLeftColumn, largeSpacing, smallSpacing)
            val right = ifElse(isLeftColumn, smallSpacing, largeSpacing)
            val top = ifElse(childPosition <= 1, 0, mediumSpacing)
            val bottom = mediumSpacing
            outRect.set(left, top, right, bottom)
        } else {
            outRect.setEmpty()
        }
    }
}
