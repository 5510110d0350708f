/*
 * Reacts to values pushed to an orders page, with selector choosing the body. Selector 0 takes a
 * load result: success ends any pull-to-refresh and hides the loader, and Empty shows it. Any
 * other selector takes a flag that resets scroll paging and reloads from page 1.
 */
package app.inject

import app.base.Result2
import app.ui3.scrollToTop
import com.rallemex.rallemex.ui.order.list.OrdersPageFragment

internal class OrdersPageObserver(val fragment: OrdersPageFragment, val selector: Int) : Function1<Any, Unit> {
    override fun invoke(p1: Any) {
        when(selector) {
            0 -> {
                val received = p1 as Result2<*>
                if (received is Result2.Success<*>) {
                    // The list jumps back to the top only when the success ends a user
                    // pull-to-refresh, not on ordinary page loads.
                    if (fragment.binding.swipeRefreshLayout.refreshing) {
                        fragment.binding.listRv.scrollToTop()
                        val swipeRefreshLayout = fragment.binding.swipeRefreshLayout
                        swipeRefreshLayout.refreshRequested = false
                        swipeRefreshLayout.setRefreshing(false)
                    }
                    fragment.animateLoader(false)
                } else {
                    // Results that are neither Success nor Empty return here and leave the loader
                    // untouched.
                    if (received != Result2.Empty) return
                    fragment.animateLoader(true)
                }
            }
            else -> {
                val received = (p1 as Boolean)
                if (received) {
                    (fragment.scrollListener.value as OrdersScrollListener).resetState()
                    // The pager state is reset before the request, so later scrolls continue
                    // counting from page 1.
                    fragment.viewModel.getOrders(1)
                }
            }
        }
    }
}
