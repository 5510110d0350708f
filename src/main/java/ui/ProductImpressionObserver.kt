package ui

import androidx.recyclerview.widget.RecyclerView
import app.coupon.listeners.CouponsTabProvider

/**
 * Decoration of the specific-audience coupon list of "my coupons": once the list has been laid out
 * with rows, the coupon tabs are brought into view again by selecting the pager's current tab.
 */
class ProductImpressionObserver(private val tabProvider: CouponsTabProvider) : RecyclerView.ItemDecoration() {

    private var shown = false

    override fun onDrawOver(canvas: android.graphics.Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (shown || state.itemCount == 0) return
        shown = true
        val tabs = tabProvider.tabLayoutProvider()
        tabs.getTabAt(tabProvider.viewPagerProvider().currentItem)?.let { tabs.selectTab(it) }
    }
}
