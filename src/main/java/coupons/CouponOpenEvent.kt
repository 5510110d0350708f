package coupons

import com.rallemex.rallemex.network.model.CouponModel

/** A coupon's details are to be opened; the list's navigation source hears it. */
data class CouponOpenEvent(val coupon: CouponModel)
