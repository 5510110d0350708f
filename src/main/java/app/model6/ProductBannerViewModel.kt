/*
 * Carries a product banner read from JSON by Moshi; every property is a nullable String defaulting
 * to null, so any key may be absent.
 */
package app.model6

import com.squareup.moshi.Json

data class ProductBannerViewModel(
    @Json(name = "name")
    val name: String? = null,
    @Json(name = "image")
    val image: String? = null,
    @Json(name = "link")
    val link: String? = null,
    @Json(name = "ratio")
    val ratio: String? = null,
    @Json(name = "position")
    val position: String? = null,
    @Json(name = "promotionId")
    val promotionId: String? = null
)
