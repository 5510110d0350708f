/*
 * Holds cargo text, a link label, an optional link and a price string.
 */
package app.model6

import com.squareup.moshi.Json

data class CargoTextModel(
    @Json(name = "text")
    val text: String,
    @Json(name = "textLink")
    val textLink: String,
    @Json(name = "link")
    val link: String?,
    @Json(name = "price")
    val price: String
)
