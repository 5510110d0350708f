/*
 * Holds one key/value pair of strings, both of which are required.
 */
package app.model6

import com.squareup.moshi.Json

data class Header(
    @Json(name = "key") val key: String,
    @Json(name = "value") val value: String
)
