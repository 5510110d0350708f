/*
 * Moshi-mapped advert payload: product view models, their count and a text for the advert icon.
 */
package app.model6

import com.squareup.moshi.Json

data class AdvertProduct(
        @Json(name = "products") var products: List<ProductViewModel>,
        @Json(name = "productCount") val productCount: Int,
        @Json(name = "advertIconText") val advertIconText: String
)
