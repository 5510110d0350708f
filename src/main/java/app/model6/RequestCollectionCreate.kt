/*
 * Request body naming a new collection, with an optional product id; getters expose the
 * Moshi-mapped private fields.
 */
package app.model6

import com.squareup.moshi.Json

data class RequestCollectionCreate(
    @field:Json(name = "collectionName")
    private val collectionName: String,
    @field:Json(name = "productId")
    private val productId: Int? = null
) {
    val collectionNameText: String get() = collectionName
    val productIdValue: Int? get() = productId
}
