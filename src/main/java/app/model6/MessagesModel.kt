/*
 * Moshi model of one message with its type code, text, read flag, id and creation time. Only files
 * and properties are nullable, and createdOn is kept as a raw string.
 */
package app.model6

import com.squareup.moshi.Json

data class MessagesModel(
    @Json(name = "type") val type: Int,
    @Json(name = "message") val message: String,
    @Json(name = "isRead") val isRead: Boolean,
    @Json(name = "id") val id: Int,
    @Json(name = "createdOn") val createdOn: String,
    @Json(name = "files") val files: List<FileInfo>?,
    @Json(name = "properties") val properties: HighlightedMessageProperties?,
)
