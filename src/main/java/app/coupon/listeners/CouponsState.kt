package app.coupon.listeners

import app.model6.CouponsInfoModel
import app.model6.CouponsSectionItem

/** The coupons page's loaded data: its info and the coupons of the customer's audience. */
data class CouponsState(
    val mCouponsInfo: CouponsInfoModel? = null,
    val mCollectionsInfo: CouponsSectionItem? = null,
)
