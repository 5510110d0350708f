/*
 * Wraps the cardMessages JSON array as a list for Moshi.
 */
package app.model6

import com.squareup.moshi.Json

data class CardMessageListModel(
    @Json(name = "cardMessages")
    val cardMessages: List<CardMessageModel>
)
