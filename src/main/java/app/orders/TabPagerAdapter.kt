/*
 * Supplies pages for three pagers from one adapter, with caseId deciding how owner is read. Case 0
 * builds two order pages. Case 1 builds one loyalty page per tab in the list. Any other case
 * returns the host fragment's existing fragments list.
 */
package app.orders

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.helper.BundleFactory
import app.pager.BasePagerAdapter
import app.ui.sheet.BaseScreenFragment
import com.rallemex.rallemex.ui.auth.AuthPagerFragment
import com.rallemex.rallemex.ui.loyalty.model.LoyaltyTab
import com.rallemex.rallemex.ui.loyalty.tabs.LoyaltyTabFragment
import com.rallemex.rallemex.ui.order.list.AllOrdersPageFragment
import com.rallemex.rallemex.ui.order.list.OrdersPageFragment
import com.rallemex.rallemex.ui.order.pager.OrdersPagerFragment

class TabPagerAdapter : BasePagerAdapter {
    constructor(
        fragment: BaseScreenFragment, caseId: Int
    ) : super(fragment) {
        this.caseId = caseId
        // The caseId is taken from the caller, but owner is always the host fragment, so it is
        // read as an OrdersPagerFragment or an AuthPagerFragment.
        owner = fragment
    }

    constructor(fragment: Fragment, list: List<LoyaltyTab>) : super(fragment) {
        caseId = 1
        owner = list
    }

    // The hosting fragment, or the loyalty tab list when caseId is 1
    private val owner: Any
    private val caseId: Int

    override fun createFragment(position: Int): Fragment {
        return when (caseId) {
            // Only position 0 gets the all-orders page. When starterTab is 1, its rate-dialog
            // argument is false, and for any other value it is true.
            0 -> if (position == 0) AllOrdersPageFragment().apply {
                arguments = BundleFactory.bundleOf(
                    "AllOrdersPageFragmentCanShowRateDialog" to ((owner as OrdersPagerFragment).appSwitchPopup.value.starterTab != 1)
                )
            } else OrdersPageFragment()

            1 -> LoyaltyTabFragment().apply {
                arguments = Bundle().apply {
                    // Each page receives its own tab as a parcelable, looked up by the page's
                    // index in the list.
                    putParcelable("LoyaltyTabFragment_arg", (owner as List<LoyaltyTab>)[position])
                }
            }

            else -> (owner as AuthPagerFragment).fragments[position]
        }
    }

    override fun getItemCount(): Int {
        return when (caseId) {
            // The fixed count of 2 means createFragment sees only positions 0 and 1.
            0 -> 2
            // An empty tab list gives zero pages.
            1 -> (owner as List<*>).size
            else -> (owner as AuthPagerFragment).fragments.size
        }
    }
}
