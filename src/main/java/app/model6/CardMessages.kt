/*
 * Maps the cardMessages JSON array to a list of CardMessage entries.
 */
package app.model6

import com.squareup.moshi.Json

data class CardMessages(
    @Json(name = "cardMessages")
    val cardMessages: List<CardMessage>
)
