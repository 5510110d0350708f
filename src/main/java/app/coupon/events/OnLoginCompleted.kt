package app.coupon.events

/**
 * Login tamamlandığında dispatch edilen event.
 * Login success olduğunda pending kupon otomatik toplanır.
 */
data class OnLoginCompleted(
    val campaignId: String,
) : CallbackWrapper
