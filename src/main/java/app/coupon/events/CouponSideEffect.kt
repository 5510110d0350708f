package app.coupon.events

/**
 * A one-off result of collecting a coupon, shown by the screen.
 */
sealed interface CouponSideEffect
