/*
 * Serves three coupon pages to a ViewPager2, one for each entry of sections. createFragment makes
 * a fresh MyCouponsItemFragment for the position and passes that page's section under the
 * "couponsSections" argument key.
 */
package com.rallemex.rallemex.coupon.mycoupons

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.rallemex.rallemex.network.model.CouponsSections

/** The "my coupons" pages: the collected, expired and used coupons, one MyCouponsItemFragment each. */
class MyCouponsPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    /**
     * List order is page order: position 0 is All, 1 is Expired and 2 is Used.
     */
    private val sections = listOf(CouponsSections.All, CouponsSections.Expired, CouponsSections.Used)

    override fun getItemCount(): Int = sections.size

    override fun createFragment(position: Int): Fragment =
        MyCouponsItemFragment().apply { arguments = bundleOf("couponsSections" to sections[position]) }
}
