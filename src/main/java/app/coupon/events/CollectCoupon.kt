package app.coupon.events

/**
 * Kupon toplama işlemini tetikleyen event.
 */
data class CollectCoupon(
    val campaignId: String,
) : CallbackWrapper
