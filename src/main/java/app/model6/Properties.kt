/*
 * Holds the display settings for a highlighted message: its text colour, deeplink URL, background
 * colour and icon.
 */
package app.model6

import com.squareup.moshi.Json

/**
 * Represents strongly typed JSON model, which has only String values.
 */
data class Properties(
    @field:Json(name = "highlightedMessage") val highlightedMessage: String?,
    @field:Json(name = "highlightedMessageTextColor") val highlightedMessageTextColor: String,
    @field:Json(name = "deeplinkUrl") val deeplinkUrl: String,
    @field:Json(name = "backgroundColor") val backgroundColor: String,
    @field:Json(name = "icon") val icon: String
) {
    /**
     * Lists every field in declaration order, so a missing highlightedMessage prints as null.
     */
    override fun toString(): String = "Properties(" +
        "highlightedMessage=$highlightedMessage, " +
        "highlightedMessageTextColor=$highlightedMessageTextColor, " +
        "deeplinkUrl=$deeplinkUrl, " +
        "backgroundColor=$backgroundColor, " +
        "icon=$icon)"
}
