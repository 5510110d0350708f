/*
 * Maps a JSON invoice entry to an integer type and a URL string.
 */
package app.model6

import com.squareup.moshi.Json

data class Invoice(
    @Json(name = "type")
    val type: Int,

    @Json(name = "url")
    val url: String,
)
