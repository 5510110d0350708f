/*
 * Describes one product collection as Moshi reads it from JSON, with counts, preview image URLs
 * and ownership flags. Only isProductExistInCollection is var, so it alone can change after
 * parsing.
 */
package app.model6

import com.squareup.moshi.Json

data class Collection (
    @field:Json(name = "guid") val guid: String,
    @field:Json(name = "collectionName") val collectionName: String,
    @field:Json(name = "followerCount") val followerCount: Int,
    @field:Json(name = "productCount") val productCount: Int,
    @field:Json(name = "productImages") val productImages: List<String>?,
    @field:Json(name = "isFavoriteProductsCollection") val isFavoriteProductsCollection: Boolean,
    @field:Json(name = "isOwnCollection") val isOwnCollection: Boolean,
    @field:Json(name = "isCollectionFull") val isCollectionFull: Boolean,
    @field:Json(name = "ownerType") val ownerType: Int?,
    @field:Json(name = "isProductExistInCollection") var isProductExistInCollection: Boolean
) {
    // Accessors under the names the collection list and its states read.
    fun getGuidValue(): String = guid
    fun getCollectionNameValue(): String = collectionName
    /**
     * Reads the var flag, so it reflects any change made after parsing.
     */
    fun isProductExistInCollectionValue(): Boolean = isProductExistInCollection
    /**
     * May be null rather than empty when the JSON gives no images, so callers must check.
     */
    fun getProductImagesValue(): List<String>? = productImages
}
