package app.coupon.events

/**
 * Kupon başarıyla toplandığında UI'a bildiren side-effect.
 */
data class CouponCollected(
    val campaignId: String,
) : CouponSideEffect
