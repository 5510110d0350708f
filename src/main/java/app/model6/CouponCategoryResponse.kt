/*
 * Moshi-mapped coupon page whose nullable isLastPage flag may be absent or null.
 */
package app.model6

import com.rallemex.rallemex.network.model.CouponModel
import com.squareup.moshi.Json

data class CouponCategoryResponse(
    @Json(name = "coupons")
    val coupons : List<CouponModel>,
    @Json(name = "isLastPage")
    val isLastPage : Boolean?
)
