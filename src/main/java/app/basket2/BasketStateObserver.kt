/*
 * Reacts to the basket screen's observed values and click events, and the constructor's kind picks
 * one branch for each instance. Each branch casts its argument to the type it expects. It then
 * notifies the fragment's view model, navigates from the current navigation entry, rotates the
 * arrow icon, or redraws the whole cart from one CartUIModel. Every call returns Unit.
 */
package app.basket2

import android.text.SpannableString
import android.view.View
import app.format.ValueHelpers
import navigation.NavigationHelper
import app.navigation.BasketItem
import app.navigation.directions.ActionGlobalAppliedCoupon
import app.text2.ActionClickListener
import app.text2.Futures
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.model.CouponModel
import com.rallemex.rallemex.ui.basket.BasketFragment

// Handles the basket screen's observed values and clicks, selected by kind.
class BasketStateObserver(private val fragment: BasketFragment, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? {
        when (kind) {
            0 -> {
                o as Boolean
                fragment.viewModel.onEventReceived()
            }
            1 -> {
                val navigator = NavigationHelper.getCurrentEntry(fragment)
                (o as BasketItem?)?.let(navigator::navigate)
            }
            2 -> Futures.openLink(NavigationHelper.getCurrentEntry(fragment), o as String, null, false, true, true, null, 38)
            // Only the values 3 and 5 move the arrow; any other value leaves its rotation as it
            // is.
            3 -> when (o as Int) {
                3 -> fragment.binding.arrowIcon.setRotation(180f)
                5 -> fragment.binding.arrowIcon.setRotation(0f)
            }
            4 -> {
                val model = o as CartUIModel
                val string = fragment.getString(R.string.basket_title)
                val count = model.itemCount
                val isEmpty = model.isEmptyCart
                // With a count of 2, the basket title is followed by the pieces " (", 2, " ", the
                // product label and ")". A count of 0 or less shows the bare title.
                if (count > 0) fragment.setTitleSequence(SpannableString(string + ValueHelpers.concatStringsWithInt(" (", count, " ", fragment.getString(R.string.productlist_search_product), ")")))
                else fragment.setTitleString(string)
                // Content and footer show only for a
                // non-empty cart, and the empty view only for an empty one.
                fragment.binding.contentView.setVisibility(if (!isEmpty) View.VISIBLE else View.GONE)
                fragment.binding.footerView.setVisibility(if (!isEmpty) View.VISIBLE else View.GONE)
                fragment.binding.emptyView.setVisibility(if (isEmpty) View.VISIBLE else View.GONE)
                fragment.basketAdapter.submitList(model.cartItems)
                fragment.binding.totalPriceView.bind(model.totalPrice)
                // An empty cart tears down the bottom price view instead of binding prices to it.
                if (isEmpty) fragment.binding.bottomPriceView.onDestroy(fragment.viewLifecycleOwner)
                else fragment.binding.bottomPriceView.bindPrices(model.bottomPrices, fragment.viewLifecycleOwner)
                // The listener is rebuilt on every emission, so each click is handed the latest
                // model.
                fragment.binding.actionButton.setOnClickListener(ActionClickListener(2, fragment, model))
                fragment.binding.couponView.setVisibility(if (!model.hasCoupon) View.GONE else View.VISIBLE)
            }
            // A null or empty coupon list causes no navigation.
            5 -> (o as List<*>?)?.let {
                if (!it.isEmpty()) NavigationHelper.getCurrentEntry(fragment).navigate(ActionGlobalAppliedCoupon((it as Collection<CouponModel>).toTypedArray()))
            }
            else -> {
                o as View
                fragment.viewModel.onViewClicked()
            }
        }
        return Unit
    }
}
