package com.rallemex.rallemex.ui.collection.collectiondetail

import com.rallemex.rallemex.R

/** The options of the collection detail's menus: the toolbar's and a product row's. */
class MenuActionBuilder {
    enum class ToolbarOptions(val titleRes: Int) {
        UPDATE(R.string.collection_menu_rename), ADD_NEW_PRODUCT(R.string.collection_add_new_product), SHARE(R.string.collection_menu_share),
        DELETE(R.string.collection_admit), WHAT_IS(R.string.collection_menu_what_is)
    }

    enum class ItemOptions { ADD_OWN_COLLECTION, ADD_OTHER_COLLECTION, ADD_COLLECTION, DELETE, DELETE_FAVORITE }
}
