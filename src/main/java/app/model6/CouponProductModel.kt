package app.model6

/** The name some callers use for CouponsProductModel. */
typealias CouponProductModel = CouponsProductModel

/** A product of a coupon whose image may need the customer's legal permission (isRequiredLegalPermission). */
typealias CouponLegalPermission = CouponsProductModel
