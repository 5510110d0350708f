/*
 * Moshi model of a demand's product: name, page link and image link, each nullable.
 */
package app.model6

import com.squareup.moshi.Json

data class DemandProduct(
    @Json(name = "name") val name: String? = null,
    @Json(name = "url") val url: String? = null,
    @Json(name = "imageUrl") val imageUrl: String? = null
)
