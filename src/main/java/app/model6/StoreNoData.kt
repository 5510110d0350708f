/*
 * Holds the heading, body and button label shown for a store's empty state, read from JSON into
 * private fields.
 */
package app.model6

import com.squareup.moshi.Json

data class StoreNoData(
    @Json(name = "title")
    private val title: String,
    @Json(name = "text")
    private val text: String,
    @Json(name = "buttonText")
    private val buttonText: String
) {
    val buttonLabel get() = buttonText
    val bodyText get() = text
    val heading get() = title
}
