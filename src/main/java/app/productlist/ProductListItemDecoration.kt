/*
 * Spaces each row of the product list by looking up the row's view type in the fragment's concat
 * adapter and choosing margins for that type. The first row gets a larger top gap than the rest.
 * Image rows lose all margins when the view state carries a parsable background colour. Vertical
 * product cards form two columns whose outer sides get the wide margin, and rows with no adapter
 * position get no offsets.
 */
package app.productlist

import android.graphics.Color
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.rallemex.rallemex.R
import com.rallemex.rallemex.ui.products.list.ProductListFragment
import reporting.ErrorReporter
import app.ui3.BoolUtils
import app.ui3.DimensionUtils

class ProductListItemDecoration(private val fragment: ProductListFragment) : RecyclerView.ItemDecoration() {

    /**
     * Converted once, when the decoration is built: 6, 12, 16 and 8 dp.
     */
    private val smallSpacing = DimensionUtils.dpToPx(6)
    private val mediumSpacing = DimensionUtils.dpToPx(12)
    private val largeSpacing = DimensionUtils.dpToPx(16)
    private val gridSpacing = DimensionUtils.dpToPx(8)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) {
            outRect.setEmpty()
            return
        }
        // Only the row at adapter position 0 gets the 12 dp top gap; the shop-information and
        // default branches use it.
        val topSpacing = if (position == 0) mediumSpacing else smallSpacing
        val viewType =
            fragment.concatAdapter.value.getItemViewType(position)

        when (viewType) {
            R.layout.item_real_time -> {
                outRect.set(largeSpacing, smallSpacing, largeSpacing, smallSpacing)
            }
            R.layout.list_item_category_under_product_list -> {
                outRect.setEmpty()
            }
            R.layout.list_item_home_image -> {
                val viewState = fragment.viewModel.viewState.value
                // A missing view state, a null hex or any text Color.parseColor rejects leaves the
                // colour null, so the row falls back to normal margins instead of throwing.
                val backgroundColorInt = if (viewState == null) {
                    null
                } else {
                    try {
                        val r = viewState.backgroundHex
                        Color.parseColor("#${r ?: ""}")
                    } catch (_: Exception) {
                        null
                    }
                }
                if (backgroundColorInt != null) {
                    outRect.setEmpty()
                } else {
                    val top = BoolUtils.ifElse(position == 0, mediumSpacing, smallSpacing)
                    outRect.set(largeSpacing, top, largeSpacing, smallSpacing)
                }
            }
            R.layout.list_item_product_list_switch_search -> {
                outRect.set(largeSpacing, smallSpacing, largeSpacing, smallSpacing)
            }
            R.layout.list_item_product_vertical -> {
                val holder = parent.findContainingViewHolder(view)
                // When no holder is found, the exception is reported and outRect is returned unchanged.
                if (holder == null) {
                    ErrorReporter.getInstance().recordException(IllegalStateException("ViewHolder is null for product vertical item"))
                    return
                }
                val adapter = fragment.concatAdapter.value
                // The column comes from the position inside productAdapter rather than the concat
                // position, so rows placed before the products do not shift the grid.
                val wrappedPosition =
                    adapter.findRelativeAdapterPositionIn(
                        fragment.productAdapter.value,
                        holder,
                        position
                    )
                // mod keeps the result at 0 or 1 even for a negative position. Relative position 3
                // gives column 1, so 8 dp left and 16 dp right; position 4 gives column 0, so 16
                // dp left and 8 dp right.
                val column = wrappedPosition.mod(2)

                // Left column gets the wide outer margin on its left, right column on its right
                val leftMargin = BoolUtils.ifElse(column == 0, largeSpacing, gridSpacing)
                val rightMargin = BoolUtils.ifElse(column == 0, gridSpacing, largeSpacing)

                outRect.set(leftMargin, mediumSpacing, rightMargin, mediumSpacing)
            }
            R.layout.product_list_category_layout -> {
                outRect.set(0, smallSpacing, 0, smallSpacing)
            }
            R.layout.product_list_search_recommended_category_layout -> {
                outRect.setEmpty()
            }
            R.layout.product_list_shop_information -> {
                outRect.set(0, topSpacing, 0, smallSpacing)
            }
            else -> {
                // Any other view type gets 16 dp sides and the first-row-aware top gap.
                outRect.set(largeSpacing, topSpacing, largeSpacing, smallSpacing)
            }
        }
    }
}
