/*
 * Holds a message, its highlighted text and a deeplink URL, each of which may be null.
 */
package app.model6

import com.squareup.moshi.Json

data class UnAnsweredMessageModel(
    @Json(name = "message") val message:String?,
    @Json(name = "highlightedMessage") val highlightedMessage:String?,
    @Json(name = "deeplinkUrl") val deeplinkUrl:String?
)
