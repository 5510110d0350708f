package app.model6

import com.squareup.moshi.Json

data class CardMessage(
    @Json(name = "type") val type: String,
    @Json(name = "messages") val messages: List<String>,
    @Transient var expanded: Boolean = false
)
