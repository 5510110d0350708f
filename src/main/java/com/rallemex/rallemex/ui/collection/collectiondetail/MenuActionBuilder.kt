package com.rallemex.rallemex.ui.collection.collectiondetail

/** The options of the collection detail's menus: the toolbar's and a product row's. */
class MenuActionBuilder {
    enum class ToolbarOptions { UPDATE, ADD_NEW_PRODUCT, SHARE, DELETE, WHAT_IS }

    enum class ItemOptions { ADD_OWN_COLLECTION, ADD_OTHER_COLLECTION, ADD_COLLECTION, DELETE, DELETE_FAVORITE }
}
