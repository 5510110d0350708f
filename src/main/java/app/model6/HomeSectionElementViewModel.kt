/*
 * Holds one home-section element read from JSON through the @Json keys; only promotionId and
 * position can hold null.
 */
package app.model6

import com.squareup.moshi.Json

data class HomeSectionElementViewModel(
    @Json(name = "id") val id: Int,
    @Json(name = "image") val image: String,
    @Json(name = "name") val name: String,
    @Json(name = "url") val url: String,
    @Json(name = "promotionId") val promotionId: String?,
    @Json(name = "position") val position: String?
)
