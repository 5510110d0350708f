package app.coupons2

/**
 * A section title row of a coupons list, matched by its title.
 */
data class CouponTitle(val title: String)
