package app.model6

/** The same model as app.model6.CouponsSectionItemModel. */
typealias CouponsSectionItem = app.model6.CouponsSectionItemModel
