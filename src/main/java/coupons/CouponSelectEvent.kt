package coupons

import com.rallemex.rallemex.network.model.CouponModel

/** A coupon row was tapped to be chosen; the list's click listener hears it. */
data class CouponSelectEvent(val coupon: CouponModel)
