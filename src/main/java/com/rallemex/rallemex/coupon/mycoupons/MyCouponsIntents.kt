package com.rallemex.rallemex.coupon.mycoupons

/** Asks for the "my coupons" page data: the info, the banner and the audience coupons. */
object ShowCouponsContract

/** Asks for the terms of use of the coupon [couponId]. */
data class CouponInfoIntent(val couponId: String)
