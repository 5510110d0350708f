/*
 * Creates the suggested-names adapter for a CollectionCreateOrUpdateSheet, so that choosing a
 * suggestion writes it into the sheet's name field.
 */
package com.rallemex.rallemex.ui.collection.createorupdate;

import com.rallemex.corev2.widget.CSTextInputEditText;

import kotlin.jvm.functions.Function0;

import wishlist.collection.CollectionSuggestedNamesAdapter;

import tags.CollectionDetailTag;

public final class CollectionNameBinder implements Function0 {
    public final CollectionCreateOrUpdateSheet sheet;

    public CollectionNameBinder(CollectionCreateOrUpdateSheet collectionCreateOrUpdateSheet) {
        this.sheet = collectionCreateOrUpdateSheet;
    }

    @Override
    public final Object invoke() {
        CollectionDetailTag collectionDetailTag = CollectionCreateOrUpdateSheet.companion;
        // The setText reference is bound to the nameEditText instance read at this moment, so the
        // sheet's binding must already exist when this runs.
        return new CollectionSuggestedNamesAdapter(new CollectionCreateOrUpdateSheet$adapter$2$1(1, this.sheet.getBinding().nameEditText, CSTextInputEditText.class, "setText", "setText(Ljava/lang/CharSequence;)V", 0));
    }
}
