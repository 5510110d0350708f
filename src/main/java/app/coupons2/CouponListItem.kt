package app.coupons2

/**
 * One row of the coupons list.
 */
sealed class CouponListItem
