/*
 * Holds a warning message, the text to highlight in it and a link, all required strings.
 */
package app.order2

import com.squareup.moshi.Json

data class WarningMessageModel(
    @Json(name = "highlightText")
    val highlightText: String,

    @Json(name = "link")
    val link: String,

    @Json(name = "message")
    val message: String
)
