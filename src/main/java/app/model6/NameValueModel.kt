/*
 * Holds one name and integer value pair read from JSON by Moshi.
 */
package app.model6

import com.squareup.moshi.Json

data class NameValueModel(
    @Json(name = "name")
    val name: String,
    @Json(name = "value")
    val value: Int
)
