/*
 * Describes one related product decoded from JSON, with its price and best-seller flag. Moshi
 * skips selected, which is immutable and defaults to false.
 */
package app.model6

import com.rallemex.rallemex.network.model.order.PriceViewModel
import com.squareup.moshi.Json

data class ProductRelation(
    @Json(name = "productId")
    val productId: Int,
    @Json(name = "name")
    val name: String,
    @Json(name = "price")
    val price: PriceViewModel,
    @Json(name = "link")
    val link: String,
    @Json(name = "isBestSeller")
    val isBestSeller: Boolean,
    @Json(ignore = true)
    val selected: Boolean = false
) {
}
