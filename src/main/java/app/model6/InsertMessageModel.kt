/*
 * Carries a chat id, an optional list of messages and a hasRating flag parsed from JSON.
 */
package app.model6

import com.squareup.moshi.Json

data class InsertMessageModel(
    @field:Json(name = "chatId")
    val chatId: String,
    @field:Json(name = "messages")
    val messages: List<MessagesModel>?,
    @field:Json(name = "hasRating")
    val hasRating: Boolean
)
