/*
 * Describes a badge's text and its background, border and font colour codes, all required in the
 * JSON.
 */
package app.model6

import com.squareup.moshi.Json

data class BadgeModel(
    @Json(name = "backgroundColorCode") val backgroundColorCode: String,
    @Json(name = "borderColorCode") val borderColorCode: String,
    @Json(name = "fontColorCode") val fontColorCode: String,
    @Json(name = "text") val text: String
)
