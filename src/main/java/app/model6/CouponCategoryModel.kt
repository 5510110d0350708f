/*
 * Moshi-mapped coupon category that pairs a numeric id with display text.
 */
package app.model6

import com.squareup.moshi.Json

data class CouponCategoryModel(
    @Json(name = "id")
    val id: Int,
    @Json(name = "text")
    val text: String
)
