package com.rallemex.rallemex.coupon.mycoupons

import androidx.viewpager2.widget.ViewPager2
import app.coupon.listeners.CouponsTabProvider

/** Once the coupon pager comes to rest, the tab of the page shown is the selected one. */
class CouponViewPageScrollStateChangeCallback(private val tabProvider: CouponsTabProvider) : ViewPager2.OnPageChangeCallback() {

    override fun onPageScrollStateChanged(state: Int) {
        if (state != ViewPager2.SCROLL_STATE_IDLE) return
        val tabs = tabProvider.tabLayoutProvider()
        val tab = tabs.getTabAt(tabProvider.viewPagerProvider().currentItem) ?: return
        if (!tab.isSelected) tabs.selectTab(tab)
    }
}
