/*
 * Moshi-mapped pair of a name and a url, both non-null strings.
 */
package app.model6

import com.squareup.moshi.Json

data class MessagesBranch(
    @Json(name = "name") val name: String,
    @Json(name = "url") val url: String
)
