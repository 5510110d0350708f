/*
 * Holds the collection feature's settings as one immutable value read from JSON by Moshi. It
 * covers numeric limits for products, collections, name length, search input and page size. It
 * also holds a list of suggested names and one NoDataProducts entry for each empty-state
 * situation. Three plain strings carry two messages and an info page URL.
 */
package app.model6

import com.squareup.moshi.Json

data class CollectionSettings(
    @Json(name = "maxProductCount")
    val maxProductCount: Int,

    @Json(name = "maxCollectionCount")
    val maxCollectionCount: Int,

    @Json(name = "minCollectionNameCharacterCount")
    val minCollectionNameCharacterCount: Int,

    @Json(name = "maxCollectionNameCharacterCount")
    val maxCollectionNameCharacterCount: Int,

    @Json(name = "shownCollectionProductImagesCount")
    val shownCollectionProductImagesCount: Int,

    @Json(name = "collectionSearchMinRequiredCharactersCount")
    val collectionSearchMinRequiredCharactersCount: Int,

    @Json(name = "collectionProductListPageSize")
    val collectionProductListPageSize: Int,

    @Json(name = "suggestCollectionNames")
    val suggestCollectionNames: List<String>,

    @Json(name = "noFavoriteProducts")
    val noFavoriteProducts: NoDataProducts,

    @Json(name = "noProductsInCollection")
    val noProductsInCollection: NoDataProducts,

    @Json(name = "noCollectionsFollowed")
    val noCollectionsFollowed: NoDataProducts,

    @Json(name = "noCollectionsCreated")
    val noCollectionsCreated: NoDataProducts,

    @Json(name = "noCollectionsCreatedInProductDetail")
    val noCollectionsCreatedInProductDetail: NoDataProducts,

    @Json(name = "noProductFoundBySearch")
    val noProductFoundBySearch: NoDataProducts,

    @Json(name = "noCollectionFoundBySearch")
    val noCollectionFoundBySearch: NoDataProducts,

    @Json(name = "noFavoriteProductsListItem")
    val noFavoriteProductsListItem: NoDataProducts,

    @Json(name = "noProductInSharedCollection")
    val noProductInSharedCollection: NoDataProducts,

    @Json(name = "noFavoriteProductsNotInCollection")
    val noFavoriteProductsNotInCollection: NoDataProducts,

    @Json(name = "noProductsInCollectionButHaveFavoriteProduct")
    val noProductsInCollectionButHaveFavoriteProduct: NoDataProducts,

    @Json(name = "fullCollectionMessage")
    val fullCollectionMessage: String,

    @Json(name = "collectionEmptyPreventShareMessage")
    val collectionEmptyPreventShareMessage: String,

    @Json(name = "collectionInfoPageUrl")
    val collectionInfoPageUrl: String

)
