package app.model6

/** The coupons of a product page, as the product coupons calls answer them. */
typealias CouponsProductDetail = app.model6.CouponsProductDetailCouponsModel
