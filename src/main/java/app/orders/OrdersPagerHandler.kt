/*
 * Carries out one of three orders-pager actions, chosen by caseId. These are showing or hiding a
 * layout from a Boolean, passing a refresh flag to child fragments, and tearing down the pager.
 */
package app.orders

import android.view.View
import com.rallemex.databinding.FragmentOrdersPagerBinding
import app.helper.BundleFactory
import com.rallemex.rallemex.ui.order.pager.OrdersPagerFragment

class OrdersPagerHandler(
    private val fragment: OrdersPagerFragment,
    private val caseId: Int,
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (caseId) {
            0 -> {
                (p1 as Boolean).also {
                    // True makes the layout visible. False uses GONE, so it also gives up its
                    // space.
                    fragment.binding.ivrLayout.visibility = if (it) View.VISIBLE else View.GONE
                }
            }
            1 -> {
                (p1 as Boolean).also {
                    val result = BundleFactory.bundleOf("OrderDetailFragment2_Refresh" to it)
                    // Only listeners on the child fragment manager for the
                    // "OrderDetailFragment2_Request" key receive the Boolean, stored under
                    // "OrderDetailFragment2_Refresh".
                    fragment.childFragmentManager.setFragmentResult(
                        "OrderDetailFragment2_Request",
                        result
                    )
                }
            }
            else -> {
                (p1 as FragmentOrdersPagerBinding).also {
                    it.ordersPager.apply {
                        fragment.tabMediator?.detach()
                        // After the reference is set to null, a repeat teardown finds null and
                        // skips the detach through ?.
                        fragment.tabMediator = null
                        unregisterOnPageChangeCallback(fragment.pageChangeCallback)
                        adapter = null
                    }
                }
            }
        }
    }
}
