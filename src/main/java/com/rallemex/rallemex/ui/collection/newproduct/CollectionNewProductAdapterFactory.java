/*
 * Builds the NewProductAdapter for a CollectionAddNewProductSheet, connecting its two item actions
 * back to the sheet.
 */
package com.rallemex.rallemex.ui.collection.newproduct;

import kotlin.jvm.functions.Function0;

import app.collection.list.NewProductAdapter;

import tags.CollectionDetailTag;

public final class CollectionNewProductAdapterFactory implements Function0 {
    public final CollectionAddNewProductSheet sheet;

    public CollectionNewProductAdapterFactory(CollectionAddNewProductSheet collectionAddNewProductSheet) {
        this.sheet = collectionAddNewProductSheet;
    }

    @Override
    public final Object invoke() {
        CollectionDetailTag collectionDetailTag = CollectionAddNewProductSheet.tag;
        CollectionAddNewProductSheet collectionAddNewProductSheet = this.sheet;
        // The first callback takes a ProductViewModel for goProductDetailOnClick; the second takes
        // a ProductViewModel plus an int, so the adapter must supply an extra int with the product
        // when it calls addCollectionOnClick.
        return new NewProductAdapter(new CollectionAddNewProductSheet$adapter$2$1(1, collectionAddNewProductSheet, CollectionAddNewProductSheet.class, "goProductDetailOnClick", "goProductDetailOnClick(Lcom/rallemex/rallemex/network/model/ProductViewModel;)V", 0), new CollectionAddNewProductSheet$adapter$2$2(2, collectionAddNewProductSheet, CollectionAddNewProductSheet.class, "addCollectionOnClick", "addCollectionOnClick(Lcom/rallemex/rallemex/network/model/ProductViewModel;I)V", 0));
    }
}
