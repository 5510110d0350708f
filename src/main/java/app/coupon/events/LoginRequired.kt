package app.coupon.events

/**
 * Kullanıcı login değilken yapılan kupon toplama isteğinde
 * gönderilen side-effect.
 */
data class LoginRequired(
    val campaignId: String,
    val processName: String,
) : CouponSideEffect
