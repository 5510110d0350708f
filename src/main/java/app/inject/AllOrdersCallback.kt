/*
 * Acts on the all-orders page by kind: kind 0 tears down the page's two lists and its offset
 * listener, and any other kind, given true, empties the orders list, resets paging and reloads
 * from page 1.
 */
package app.inject

import app.ui3.clearRecyclerView
import com.rallemex.databinding.FragmentAllOrdersPageBinding
import com.rallemex.rallemex.ui.order.list.AllOrdersPageFragment

class AllOrdersCallback(
    val fragment: AllOrdersPageFragment,
    val kind: Int,
) : (Any?) -> Any? {
    /**
     * kind 0 expects the fragment's view binding; every other kind expects a Boolean, and a wrong
     * type throws.
     */
    override fun invoke(p1: Any?): Any? =
        when (kind) {
            0 -> {
                val binding = p1 as FragmentAllOrdersPageBinding
                clearRecyclerView(binding.listRv)
                clearRecyclerView(binding.banners)
                binding.ab.removeOnOffsetChangedListener(fragment.offsetChangedListener)
                Unit
            }

            else -> {
                if (p1 as Boolean) {
                    // The list and the scroll listener's state are reset before page 1 is
                    // requested, so paging starts over from the first page.
                    fragment.ordersAdapter.submitList(null)
                    fragment.scrollListener.resetState()
                    fragment.ordersViewModel.loadOrders(1)
                }
                Unit
            }
        }
}
