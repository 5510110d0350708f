/*
 * Pairs a brand name with its dynamic URL; both are required non-null JSON strings.
 */
package app.model6

import com.squareup.moshi.Json

data class ProductBrandWithDynamicUrlModel(
    @Json(name = "brandName")
    val brandName: String,
    @Json(name = "dynamicUrl")
    val dynamicUrl: String
)
