/*
 * Pairs a collection fetch result with the login flag and works out which empty screen, if any,
 * the list should show.
 */
package app.collection

import com.rallemex.rallemex.network.model.CollectionListRequestType
import com.rallemex.rallemex.network.usecases.collection.CollectionGetUseCase

data class CollectionViewState(
    val collection: CollectionGetUseCase.Result,
    val isLogin: Boolean,
) {

    /**
     * Returns null whenever items are visible. Otherwise a search result takes precedence over the
     * request type, so an empty search within own collections gives NoCollectionFoundBySearch, not
     * NoFavorite. Any other request type with no items also gives null.
     */
    fun getNoDataType(): NoDataType? {
        val hasNoVisibleItems = collection.hasNoVisibleItems()
        if (!hasNoVisibleItems) return null

        val isSearchResult = collection.isSearchResult

        return when {
            isSearchResult -> NoDataType.NoCollectionFoundBySearch

            collection.collectionListRequestType == CollectionListRequestType.OnlyOwnCollections
            -> NoDataType.NoFavorite

            collection.collectionListRequestType == CollectionListRequestType.OnlyFollowingCollections
            -> NoDataType.NoCollectionFollowed

            else -> null
        }
    }

    /** Which empty screen the collection list shows. */
    enum class NoDataType {
        NoCollectionFoundBySearch,
        NoFavorite,
        NoCollectionFollowed,
    }
}
