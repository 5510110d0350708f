package app.coupons2

/**
 * One row of the coupons list: the category chips, a coupon, a coupon group, the my-coupons
 * button, or the empty message.
 */
sealed class CouponListItem
