/*
 * Pages the product grid as the user scrolls, and clears the search field's focus as soon as a
 * drag starts.
 */
package app.productlist

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rallemex.rallemex.ui.products.list.ProductListFragment
import com.rallemex.corev2.widget.CSSearchView
import app.ui.EndlessScrollListener

class ProductListScrollListener(
    private val fragment: ProductListFragment,
    layoutManager: GridLayoutManager,
) : EndlessScrollListener(layoutManager) {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            (fragment.binding.searchBar.searchView as CSSearchView).clearFocus()
        }
    }

    override fun onLoadMore(currentPage: Int) {
        val viewModel = fragment.viewModel
        // More products are requested only while fewer are loaded than productCount; a missing
        // view state counts as 0 on both sides, so nothing loads.
        if ((viewModel.viewState.value?.products?.size ?: 0) < (viewModel.viewState.value?.productCount ?: 0)) {
            viewModel.requestState.pageCount = currentPage
            viewModel.loadProducts()
        }
    }
}
