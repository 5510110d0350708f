/*
 * Pairs a collection with a loading flag for list rows, and DIFF lets a RecyclerView adapter match
 * rows and decide when to redraw them.
 */
package com.rallemex.rallemex.network.model

import androidx.recyclerview.widget.DiffUtil

data class CollectionState(
        var collection: Collection,
        var isLoading: Boolean
) {
    fun getCollectionName() = collection.collectionName
    /**
     * Uses the first product image, or an empty string when the list is null or empty.
     */
    fun getImgUrl() = collection.productImages?.firstOrNull() ?: ""

    companion object DIFF : DiffUtil.ItemCallback<CollectionState>() {
        override fun areItemsTheSame(oldItem: CollectionState, newItem: CollectionState): Boolean {
            // Rows are matched only by guid, so a renamed collection updates in place.
            return  oldItem.collection.guid == newItem.collection.guid
        }

        override fun areContentsTheSame(oldItem: CollectionState, newItem: CollectionState): Boolean {
            // Image changes alone don't count as a content change.
            return oldItem.collection.collectionName == newItem.collection.collectionName &&
                   oldItem.collection.isProductExistInCollection == newItem.collection.isProductExistInCollection &&
                    oldItem.isLoading == newItem.isLoading
        }
    }
}
