/*
 * Creates the collection-name adapter for a CollectionUpdateProductSheet, with item clicks going
 * to the sheet's view model rather than to the sheet itself.
 */
package com.rallemex.rallemex.ui.collection.updateproduct;

import kotlin.jvm.functions.Function0;

import app.collection.list.CollectionNameAdapter;

import app.model6.CollectionState;

import tags.CollectionDetailTag;

public final class CollectionUpdateProductAdapterFactory implements Function0 {
    public final CollectionUpdateProductSheet sheet;

    public CollectionUpdateProductAdapterFactory(CollectionUpdateProductSheet collectionUpdateProductSheet) {
        this.sheet = collectionUpdateProductSheet;
    }

    @Override
    public final Object invoke() {
        CollectionDetailTag collectionDetailTag = CollectionUpdateProductSheet.resultRequestKey;
        // Calling getValue resolves the sheet's lazy view model here, so this must run only once
        // that delegate can provide it.
        CollectionUpdateProductsViewModel collectionUpdateProductsViewModel = (CollectionUpdateProductsViewModel) this.sheet.viewModel.getValue();
        CollectionUpdateProductSheet$collectionAdapter$2$1 onChangeCollection = new CollectionUpdateProductSheet$collectionAdapter$2$1(1, collectionUpdateProductsViewModel, CollectionUpdateProductsViewModel.class, "onChangeCollection", "onChangeCollection(Lcom/rallemex/rallemex/network/model/CollectionState;)V", 0);
        CollectionState.DiffCallback diffCallback = CollectionState.diffCallback;
        // Items are compared with CollectionState's shared diff callback.
        CollectionNameAdapter collectionNameAdapter = new CollectionNameAdapter(diffCallback);
        // The click handler is set after construction; a tapped CollectionState is forwarded to
        // onChangeCollection.
        collectionNameAdapter.onItemClick = onChangeCollection;
        return collectionNameAdapter;
    }
}
