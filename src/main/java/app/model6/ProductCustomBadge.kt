/*
 * JSON shape of a product badge: its text plus the font, background and border colour codes, all
 * of them required strings.
 */
package app.model6

import com.squareup.moshi.Json

data class ProductCustomBadge(
    @field:Json(name = "text")
    val text: String,
    @field:Json(name = "fontColorCode")
    val fontColorCode: String,
    @field:Json(name = "backgroundColorCode")
    val backgroundColorCode: String,
    @field:Json(name = "borderColorCode")
    val borderColorCode: String
)
