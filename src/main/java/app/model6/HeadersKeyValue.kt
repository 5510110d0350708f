/*
 * Has the same fields as Header but is a separate type.
 */
package app.model6

import com.squareup.moshi.Json

data class HeadersKeyValue(
    @Json(name = "key") val key: String,
    @Json(name = "value") val value: String
)
