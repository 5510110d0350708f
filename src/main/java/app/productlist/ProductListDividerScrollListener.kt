/*
 * Shows the fragment's divider while the horizontally scrolling list has moved away from its
 * start, and hides it once the list is back at its start edge.
 */
package app.productlist

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.rallemex.rallemex.ui.products.list.ProductListFragment

class ProductListDividerScrollListener(private val fragment: ProductListFragment) :
    RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        fragment.binding.divider.visibility = if (recyclerView.canScrollHorizontally(-1)) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }
}
