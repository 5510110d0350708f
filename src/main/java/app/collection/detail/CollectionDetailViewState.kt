/*
 * Holds an immutable snapshot for the collection detail screen: the last loaded result plus two
 * page flags. Its methods derive the title and the empty state from flags on res, checked in a
 * fixed order, so a search result wins over favorites and favorites win over own collections.
 */
package app.collection.detail

import android.content.Context
import app.model6.CollectionSettings
import app.model6.NoDataProducts
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.usecases.collection.CollectionOrFavoriteProductGetUseCase

data class CollectionDetailViewState(
    val res: CollectionOrFavoriteProductGetUseCase.Result,
    val isFirstPage: Boolean,
    val isFirstSeen: Boolean
) {
    /**
     * Favorites take a fixed string; own collections use collectionName, others
     * sharedCollectionName.
     */
    fun resolveTitle(context: Context) = res.collectionProducts.let { data ->
        when {
            res.isFavoriteProductsCollection -> {
                context.getString(R.string.menu_my_favorites)
            }

            res.isOwnCollection -> {
                data.collectionName
            }

            else -> data.sharedCollectionName
        }
    }

    /**
     * For example, a favorites collection that has no products and is also a search result yields
     * NoProductFoundBySearch, because the search check comes first.
     */
    fun getNoDataType(): NoDataType? = if (res.collectionProducts.products.isNullOrEmpty()) {
        when {
            res.isSearchResult -> NoDataType.NoProductFoundBySearch
            res.isFavoriteProductsCollection -> NoDataType.NoFavorite
            res.isOwnCollection -> NoDataType.NoFoundProductInOwnCollection
            else -> NoDataType.NoFoundProductInFollowedCollection
        }
    } else {
        null
    }

    /** The collection settings' empty state (its text and button) for getNoDataType(); null while there are products. */
    fun noDataScreen(settings: CollectionSettings?): NoDataProducts? = when (getNoDataType()) {
        // Every branch also yields null when settings is null, so callers can get null even when
        // the product list is empty.
        NoDataType.NoProductFoundBySearch -> settings?.noProductFoundBySearch
        NoDataType.NoFavorite -> settings?.noFavoriteProducts
        NoDataType.NoFoundProductInOwnCollection -> settings?.noProductsInCollection
        NoDataType.NoFoundProductInFollowedCollection -> settings?.noProductInSharedCollection
        null -> null
    }

    /** Which empty screen the collection detail shows; CollectionDetailSwitchMaps relies on this order. */
    enum class NoDataType {
        NoProductFoundBySearch,
        NoFavorite,
        NoFoundProductInOwnCollection,
        NoFoundProductInFollowedCollection,
    }
}
