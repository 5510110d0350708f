package app.model6

/** The name some callers use for CouponsProductModel. */
typealias CouponProductModel = CouponsProductModel
