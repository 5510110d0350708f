/*
 * Carries three non-null text strings that Moshi reads from JSON keys of the same names.
 */
package app.model6

import com.squareup.moshi.Json

data class PageResources(
    @Json(name = "givePointToProductResource") val givePointToProductResource: String,
    @Json(name = "reviewBoughtProductResource") val reviewBoughtProductResource: String,
    @Json(name = "textAreaPlaceholder") val textAreaPlaceholder: String,
)
