/*
 * Groups the collection limits, counts, page size, suggested names, empty-state contents and
 * message texts into one immutable value with no behavior of its own.
 */
package com.rallemex.rallemex.network.model

import androidx.annotation.Keep

@Keep
data class CollectionSettings(
    val maxProductCount: Int,
    val maxCollectionCount: Int,
    val minCollectionNameCharacterCount: Int,
    val maxCollectionNameCharacterCount: Int,
    val shownCollectionProductImagesCount: Int,
    val collectionSearchMinRequiredCharactersCount: Int,
    val collectionProductListPageSize: Int,
    val suggestCollectionNames: List<String>,
    val noFavoriteProducts: NoDataProducts,
    val noProductsInCollection: NoDataProducts,
    val noCollectionsFollowed: NoDataProducts,
    val noCollectionsCreated: NoDataProducts,
    val noCollectionsCreatedInProductDetail: NoDataProducts,
    val noProductFoundBySearch: NoDataProducts,
    val noCollectionFoundBySearch: NoDataProducts,
    val noFavoriteProductsListItem: NoDataProducts,
    val noProductInSharedCollection: NoDataProducts,
    val noFavoriteProductsNotInCollection: NoDataProducts,
    val noProductsInCollectionButHaveFavoriteProduct: NoDataProducts,
    val fullCollectionMessage: String,
    val collectionEmptyPreventShareMessage: String,
    val messageDisplayTime: Int,
    val collectionInfoPageUrl: String,
)
