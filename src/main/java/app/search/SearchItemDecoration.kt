/*
 * Sets spacing for each item in the search list from its view type and the type of the item before
 * it. Content rows get 16 dp side margins, and the recommendation, key and category rows get none.
 * Top gaps separate headers from what follows, and the last item gets 12 dp at the bottom.
 */
package app.search

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.rallemex.rallemex.R
import app.ui3.DimensionUtils
import androidx.recyclerview.widget.RecyclerView.ItemDecoration
import recycler.RecyclerState

class SearchItemDecoration : ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerState
    ) {
        val position = parent.getChildAdapterPosition(view)
        // Items without an adapter position get no offsets at all.
        if (position != -1) {
            val itemViewType = parent.adapter?.getItemViewType(position)
            // The first item uses -1 as its previous type, which matches no layout id.
            val prevItemViewType = if (position > 0) {
                parent.adapter?.getItemViewType(position - 1)
            } else {
                -1
            }
            val itemCount = state.itemCount
            val horizontalMargin = when (itemViewType) {
                R.layout.list_item_search_recommendations,
                R.layout.list_item_search_key,
                R.layout.list_item_search_category -> 0
                else -> DimensionUtils.dpToPx(16)
            }
            outRect.left = horizontalMargin
            outRect.right = horizontalMargin
            // Top spacing depends on the item's view type and on the one before it
            val topPadding = when {
                position == 0 && itemViewType == R.layout.list_item_search_category -> DimensionUtils.dpToPx(0)
                position == 0 -> DimensionUtils.dpToPx(12)
                prevItemViewType == R.layout.list_item_search_header && itemViewType == R.layout.list_item_search_key -> DimensionUtils.dpToPx(
                    0
                )
                prevItemViewType == R.layout.list_item_search_header -> DimensionUtils.dpToPx(8)
                itemViewType == R.layout.list_item_search_header || itemViewType == R.layout.list_item_search_gift_finder -> DimensionUtils.dpToPx(
                    16
                )
                else -> DimensionUtils.dpToPx(0)
            }
            outRect.top = topPadding
            // Only the last item, counted by state.itemCount, gets a bottom offset; for every
            // other item bottom is left as received.
            if (position == itemCount - 1) {
                outRect.bottom = DimensionUtils.dpToPx(12)
            }
        }
    }
}
