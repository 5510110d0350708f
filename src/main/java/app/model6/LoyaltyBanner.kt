/*
 * Moshi-mapped banner with display text and an optional LoyaltyLink.
 */
package app.model6

import com.squareup.moshi.Json

data class LoyaltyBanner(
    @Json(name = "text") val text: String,
    @Json(name = "link") val link: LoyaltyLink?
)
