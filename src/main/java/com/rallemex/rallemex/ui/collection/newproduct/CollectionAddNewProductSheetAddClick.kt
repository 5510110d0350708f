/*
 * Callback for the add button. When the sheet has a collection GUID, it asks the view model to add
 * the product's id and records the tapped row; otherwise the tap does nothing.
 */
package com.rallemex.rallemex.ui.collection.newproduct

import app.model6.ProductViewModel

internal class CollectionAddNewProductSheetAddClick(val receiver: CollectionAddNewProductSheet) :
    (ProductViewModel, Int) -> Unit {
    override fun invoke(it: ProductViewModel, index: Int) {
        receiver.collectionName.value?.let { collectionName ->
            receiver.viewModel.addProduct(collectionName, it.id)
            receiver.selectedIndex = index
        }
    }
}
