/*
 * Moshi-mapped grouping of coupons into seven optional CouponsSectionItem sections, each read from
 * its own JSON key, plus an optional title for the no-coupons case.
 */
package app.model6

import com.squareup.moshi.Json

/**
 * Only couponNotExistsTitle has a default, so Kotlin callers may leave it out but must still pass
 * every nullable section, even as null.
 */
data class CouponsBySectionsModel(
    @Json(name = "branchCategoryCoupons")
    val branchCategoryCoupons: CouponsSectionItem?,
    @Json(name = "branchCoupons")
    val branchCoupons: CouponsSectionItem?,
    @Json(name = "branchProductCoupons")
    val branchProductCoupons: CouponsSectionItem?,
    @Json(name = "csCoupons")
    val csCoupons: CouponsSectionItem?,
    @Json(name = "csCategoryCoupons")
    val csCategoryCoupons: CouponsSectionItem?,
    @Json(name = "csProductCoupons")
    val csProductCoupons: CouponsSectionItem?,
    @Json(name = "couponNotExistsTitle")
    val couponNotExistsTitle: String? = null,
    @Json(name = "audienceCoupons")
    val audienceCoupons: CouponsSectionItem?
)
