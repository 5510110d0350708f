package app.model6

import androidx.recyclerview.widget.DiffUtil.ItemCallback as ItemConfig

data class CollectionState(

    /**
     * The collection information.
     */
var collection: Collection2,

    /**
     * The loading state which indicates that is there any loading operation through the items.
     */
var isLoading: Boolean
) {


    companion object {
        @JvmField
        val diffCallback = DiffCallback()
    }

    /**
     * The internal constructor keeps other modules on the shared diffCallback instance.
     */
    class DiffCallback internal constructor() : ItemConfig<CollectionState>() {

        /**
         * Identity is the collection's GUID alone.
         */
        override fun areItemsTheSame(oldItem: CollectionState, newItem: CollectionState): Boolean {
            return oldItem.collection.getGuidValue() == newItem.collection.getGuidValue()
        }

        /**
         * Contents use the name and both flags, so toggling loading or membership, or a rename,
         * updates the same row.
         */
        override fun areContentsTheSame(oldItem: CollectionState, newItem: CollectionState): Boolean {
            return oldItem.collection.getCollectionNameValue() == newItem.collection.getCollectionNameValue()
                    && oldItem.collection.isProductExistInCollectionValue() == newItem.collection.isProductExistInCollectionValue()
                    && oldItem.isLoading == newItem.isLoading
        }
    }


    fun getCollectionId(): String {
        return collection.getCollectionNameValue()
    }

    /**
     * Gives an empty string when the image list is null or empty.
     */
    fun getFirstOrEmpty(): String {
        return collection.getProductImagesValue()?.getOrNull(0) ?: ""
    }
}
