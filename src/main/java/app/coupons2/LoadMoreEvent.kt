package app.coupons2

/** The coupon list reached its end and asks for the next page. */
object LoadMoreEvent : UiEvent
