/*
 * Extends the endless scroll listener for the all-orders page. Each scroll first runs the base
 * handling. On downward movement only, it marks the parent pager's tabSelectPending and shrinks
 * its extended add button. It then updates whether pull-to-refresh is enabled. Page loads go to
 * the fragment's orders view model.
 */
package app.inject

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.ui.EndlessScrollListener
import com.rallemex.rallemex.ui.order.list.AllOrdersPageFragment
import com.rallemex.rallemex.ui.order.pager.OrdersPagerFragment

/**
 * Pages the all-orders list and notifies the pager when the list is scrolled down.
 */
class OrdersScrollListener(
    @JvmField val fragment: AllOrdersPageFragment,
    layoutManager: LinearLayoutManager,
) : EndlessScrollListener(layoutManager) {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val fragment = this.fragment
        if (dy > 0) {
            // A fragment with no parent skips the pager step; a parent of another type throws
            // ClassCastException.
            val parentFragment = fragment.parentFragment as OrdersPagerFragment?
            if (parentFragment != null) {
                parentFragment.tabSelectPending = true
                if (parentFragment.binding.addNewReminder.isExtended) {
                    parentFragment.binding.addNewReminder.shrink()
                }
            }
        }
        fragment.updateRefreshEnabled()
    }

    override fun onLoadMore(page: Int) {
        fragment.ordersViewModel.loadOrders(page)
    }
}
