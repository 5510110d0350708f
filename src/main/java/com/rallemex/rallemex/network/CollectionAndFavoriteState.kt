/*
 * Events naming what changed: favorites, an own collection (with its guid and a product-delete
 * flag) or a followed collection.
 */
package com.rallemex.rallemex.network

sealed class CollectionAndFavoriteState {
    data object FavoriteChanged : CollectionAndFavoriteState()
    data class OwnCollectionChanged(val guid: String, val isProductDelete: Boolean) :
        CollectionAndFavoriteState()

    data class FollowedCollectionChanged(val guid: String) : CollectionAndFavoriteState()
}
