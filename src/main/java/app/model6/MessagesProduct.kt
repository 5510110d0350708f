/*
 * Moshi model of a product reference; only id is nullable, unlike name, url and imageUrl.
 */
package app.model6

import com.squareup.moshi.Json

data class MessagesProduct(
    @Json(name = "id") val id: Int?,
    @Json(name = "name") val name: String,
    @Json(name = "url") val url: String,
    @Json(name = "imageUrl") val imageUrl: String
)
