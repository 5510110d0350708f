package app.coupons2

/** Loading failed; the screen shows an error. */
object ErrorEvent : UiEvent
