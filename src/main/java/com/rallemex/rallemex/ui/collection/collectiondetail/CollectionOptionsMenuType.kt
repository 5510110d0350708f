package com.rallemex.rallemex.ui.collection.collectiondetail

/**
 * What the collection detail's options menu item shows: the more menu, or the save button in its
 * saved and not-yet-saved state.
 */
enum class CollectionOptionsMenuType {
    MORE,
    ADDED_TO_COLLECTION,
    ADD_TO_COLLECTION,
}
