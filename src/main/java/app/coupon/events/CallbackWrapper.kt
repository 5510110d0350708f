package app.coupon.events

/**
 * An event sent to CouponCollectViewModel.onCouponEvent.
 */
sealed interface CallbackWrapper
