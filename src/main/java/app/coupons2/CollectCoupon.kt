/*
 * UI event whose coupon the view model passes to the collected-segment use case.
 */
package app.coupons2

import com.rallemex.rallemex.network.model.CouponModel

data class CollectCoupon(val coupon: CouponModel) : UiEvent
