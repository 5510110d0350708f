package unnamed

/** A message the coupon pages show in place of a section's coupons. */
data class CouponMessage(val message: String)
