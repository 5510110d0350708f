package com.rallemex.rallemex.ui.collection.newproduct

import app.model6.ProductViewModel
import links.navigateToLink
import navigation.findNavigator

internal class CollectionAddNewProductSheetItemClick(val receiver: CollectionAddNewProductSheet) :
    (ProductViewModel) -> Unit {
    /**
     * Tapping a product opens its link rather than adding it.
     */
    override fun invoke(it: ProductViewModel) {
        receiver.findNavigator().navigateToLink(it.link)
    }
}
