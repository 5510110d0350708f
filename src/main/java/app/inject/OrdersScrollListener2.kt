/*
 * Pages the orders list as the user scrolls. The base listener decides when to call onLoadMore
 * with a page number, and this class forwards that number to the page's view model. Downward
 * scrolls also set tabSelectPending on the parent pager and shrink its add button.
 */
package app.inject

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.EndlessScrollListener
import com.rallemex.rallemex.ui.order.list.OrdersPageFragment
import com.rallemex.rallemex.ui.order.pager.OrdersPagerFragment

internal class OrdersScrollListener2(val page: OrdersPageFragment, layoutManager: LinearLayoutManager) : EndlessScrollListener(layoutManager) {
    override fun onLoadMore(pageNumber: Int) {
        page.viewModel.loadOrders(pageNumber)
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // Only positive dy, meaning a downward scroll, goes on; upward or zero scrolls stop after
        // the base handling.
        if (!(dy > 0)) return
        // The cast allows a null parent, so a page not hosted in the pager skips the parent
        // updates.
        val parent = page.parentFragment as OrdersPagerFragment?
        if (parent != null) {
            parent.tabSelectPending = true
            // The button shrinks only while it is extended.
            if (parent.binding.addNewReminder.isExtended) parent.binding.addNewReminder.shrink()
        }
    }
}
