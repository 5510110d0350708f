/*
 * Moshi-mapped coupon summary with a required hasVoucher flag and activeVoucherCount, optional
 * empty-state title and description texts, and an optional banner.
 */
package app.model6

import com.squareup.moshi.Json

data class CouponsInfoModel(
    @Json(name = "hasVoucher")
    val hasVoucher: Boolean,
    @Json(name = "activeVoucherCount")
    val activeVoucherCount: Int,
    @Json(name = "customerCouponNotExistsTitle")
    val customerCouponNotExistsTitle: String?,
    @Json(name = "customerCouponNotExistsDescription")
    val customerCouponNotExistsDescription: String?,
    @Json(name = "banner")
    val banner: CouponBanner?
)
