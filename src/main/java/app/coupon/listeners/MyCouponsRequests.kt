package app.coupon.listeners

import com.rallemex.rallemex.network.model.CouponsSections

/** Asks for the contract (terms of use) of the coupon [couponId]. */
data class FetchCouponContract(val couponId: String)

/** Asks for the customer's coupons of [section]. */
data class FetchCouponsBySection(val section: CouponsSections)
