/*
 * List item wrapping a single coupon model for the coupon list.
 */
package app.coupons2

import com.rallemex.rallemex.network.model.CouponModel

data class SellerCoupon(val coupon: CouponModel) : CouponListItem()
