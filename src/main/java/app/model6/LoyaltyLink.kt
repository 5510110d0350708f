/*
 * Moshi-mapped link pairing display text with a URL; LoyaltyBanner holds one optionally.
 */
package app.model6

import com.squareup.moshi.Json

data class LoyaltyLink(
    @Json(name = "text") val text: String,
    @Json(name = "url") val url: String
)
