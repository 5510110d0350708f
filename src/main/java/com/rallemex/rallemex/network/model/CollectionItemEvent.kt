/*
 * Click events from a collection item, each carrying the clicked Collection. OnCollectionClick
 * also carries a mutable favorite flag.
 */
package com.rallemex.rallemex.network.model

sealed class CollectionItemEvent {
    data class OnAddProductClick(val collection: Collection) : CollectionItemEvent()
    data class OnCollectionClick(val collection: Collection, var isFavorite: Boolean) : CollectionItemEvent()
    data class OnMoreClick(val collection: Collection) : CollectionItemEvent()
    data class OnShareClick(val collection: Collection) : CollectionItemEvent()
}
