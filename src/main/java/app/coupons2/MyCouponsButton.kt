/*
 * List item with a fixed default id, so default instances compare equal.
 */
package app.coupons2

data class MyCouponsButton(val id: String = "my_coupons") : CouponListItem()
