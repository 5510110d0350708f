package app.coupons2

/** Loads the vouchers and their categories again. */
object LoadCoupons : UiEvent
