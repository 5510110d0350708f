/*
 * List item wrapping one coupon entry from the voucher response.
 */
package app.coupons2

import app.model6.CouponListModel

data class GenericCoupons(val couponList: CouponListModel) : CouponListItem()
