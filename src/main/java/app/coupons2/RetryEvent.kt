package app.coupons2

/** The user asked to load the coupons again after an error. */
object RetryEvent : UiEvent
