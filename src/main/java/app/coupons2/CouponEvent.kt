package app.coupons2

/**
 * An action on a coupon row, passed from the coupons list to its screen.
 */
sealed class CouponEvent
