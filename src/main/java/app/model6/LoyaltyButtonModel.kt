/*
 * Moshi-mapped button pairing a required name with a link string.
 */
package app.model6

import com.squareup.moshi.Json

data class LoyaltyButtonModel(
    @Json(name = "name") val name: String,
    @Json(name = "link") val link: String
)
