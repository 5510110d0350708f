/*
 * Callback for a product tap, which opens the product's link through the sheet's navigation
 * controller.
 */
package com.rallemex.rallemex.ui.collection.newproduct

import app.model6.ProductViewModel
import links.navigateToLink
import androidx.navigation.fragment.findNavController

internal class CollectionAddNewProductSheetItemClick(val receiver: CollectionAddNewProductSheet) :
    (ProductViewModel) -> Unit {
    override fun invoke(it: ProductViewModel) {
        receiver.findNavController().navigateToLink(it.link)
    }
}
