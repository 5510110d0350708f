package app.model6

import com.squareup.moshi.Json

data class CardMessage(
    @Json(name = "type") val type: String,
    @Json(name = "messages") val messages: List<String>,
    @Transient var expanded: Boolean = false,
    /** Whether the user picked this message in the list; never sent or read as JSON. */
    @Transient var isSelected: Boolean = false
)
