/*
 * Holds one address suggestion as two Moshi-mapped strings, primary and secondary.
 */
package app.model6

import com.squareup.moshi.Json

data class AddressSuggestItem(
    @Json(name = "primary") val primary: String,
    @Json(name = "secondary") val secondary: String
)
