/*
 * Pairs a text with a separate string that is marked clickable and underlined.
 */
package app.model6

import com.squareup.moshi.Json

data class RejectedClickableArea(
    @Json(name = "clickableAndUnderlinedText") val clickableAndUnderlinedText: String,
    @Json(name = "text") val text: String
)
