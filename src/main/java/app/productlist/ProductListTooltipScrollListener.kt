/*
 * Shows the similar-products tooltip once the list settles. On each idle state it scans the
 * visible rows for the first vertical product card and anchors a tooltip above that card's
 * show-similar view. It then records that the tooltip was shown and removes itself, so it fires at
 * most once per registration.
 */
package app.productlist

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.rallemex.rallemex.R
import com.rallemex.rallemex.ui.products.list.ProductListFragment
import com.rallemex.data.local.LocalKeys
import app.text2.TooltipFactory
import app.product.vertical.ProductVerticalViewHolder

class ProductListTooltipScrollListener(private val fragment: ProductListFragment) :
    RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE) return
        val gridManager = fragment.gridLayoutManager.value
        val startRange = gridManager.findFirstVisibleItemPosition()
        val endRange = gridManager.findLastVisibleItemPosition()

        // An empty visible range shows nothing.
        for (position in startRange..endRange) {
            val viewHolder = fragment.binding.productsRv.findViewHolderForLayoutPosition(position)
            // Rows of other types are skipped; if no row in range is a vertical product card, the
            // listener stays attached and tries again at the next idle state.
            if (viewHolder !is ProductVerticalViewHolder) continue

            val target = viewHolder.itemView.findViewById<View>(R.id.showSimilar)
            val localRepo = fragment.localRepo
            LocalKeys.NOT_FOUND
            localRepo.putRaw(
                Boolean::class, "isSimilarProductsTooltipShowed", true
            )
            val tooltip = TooltipFactory.create(
                fragment, fragment.getString(R.string.productlist_similar_products_tooltip), 8
            )
            tooltip.dismissWithDelay(3000L)
            tooltip.showAlignTop(target)
            recyclerView.removeOnScrollListener(this)
            return
        }
    }
}
