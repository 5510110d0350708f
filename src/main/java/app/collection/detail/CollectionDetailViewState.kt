package app.collection.detail

import android.content.Context
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.usecases.collection.CollectionOrFavoriteProductGetUseCase
import com.rallemex.rallemex.ui.collection.collectiondetail.`CollectionDetailViewModel$CollectionDetailViewState$NoDataType` as NoDataType

data class CollectionDetailViewState(
    val res: CollectionOrFavoriteProductGetUseCase.Result,
    val isFirstPage: Boolean,
    val isFirstSeen: Boolean
) {
    /**
     * Favorites take a fixed string; own collections use collectionNameValue, others
     * sharedCollectionNameValue.
     */
    fun resolveTitle(context: Context) = res.collectionProducts.let { data ->
        when {
            res.isFavoriteProductsCollection -> {
                context.getString(R.string.menu_my_favorites)
            }

            res.isOwnCollection -> {
                data.collectionNameValue
            }

            else -> data.sharedCollectionNameValue
        }
    }

    /**
     * Null when there are products. Search results are checked first, so an empty search inside
     * favorites gives NoProductFoundBySearch.
     */
    fun getNoDataType(): NoDataType? = if (res.collectionProducts.productsValue.isNullOrEmpty()) {
        when {
            res.isSearchResult -> NoDataType.NoProductFoundBySearch
            res.isFavoriteProductsCollection -> NoDataType.NoFavorite
            res.isOwnCollection -> NoDataType.NoFoundProductInOwnCollection
            else -> NoDataType.NoFoundProductInFollowedCollection
        }
    } else {
        null
    }
}
