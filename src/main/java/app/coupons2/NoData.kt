/*
 * List item with the empty-state title and description from vouchers.
 */
package app.coupons2

data class NoData(val message: String?, val longMessage: String?) : CouponListItem()
