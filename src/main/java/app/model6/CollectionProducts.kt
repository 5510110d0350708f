/*
 * Holds one page of a collection's products read by Moshi; isLastPage tells the caller whether
 * more pages follow, and products may be null.
 */
package app.model6

import com.squareup.moshi.Json

data class CollectionProducts(
    @field:Json(name = "collectionName") val collectionName: String,
    @field:Json(name = "sharedCollectionName") val sharedCollectionName: String,
    @field:Json(name = "isCollectionFull") val isCollectionFull: Boolean,
    @field:Json(name = "products") val products: List<ProductViewModel>?,
    @field:Json(name = "isLastPage") val isLastPage: Boolean,
    @field:Json(name = "ownerId") val ownerId: Int,
    @field:Json(name = "ownerType") val ownerType: Int?
) : ApiResponse2()
