/*
 * Builds one piece of the add-new-product sheet's product list, chosen by the integer type fixed
 * at construction. Type 0 makes a grid layout manager with a custom span size lookup. Type 1 makes
 * a one-item list holding the item decoration. Type 2 makes a concat adapter of the product
 * adapter followed by the loading row. Type 3 returns the value held by the shared view model. Any
 * other type returns a paging scroll callback. That last case reads the sheet's layoutManager, so
 * that value must be resolvable when it is invoked.
 */
package app.collection.sheet;

import androidx.recyclerview.widget.ConcatAdapter$Config$StableIdMode;
import androidx.recyclerview.widget.GridLayoutManager;

import com.rallemex.rallemex.ui.collection.newproduct.CollectionAddNewProductSheet;

import kotlin.jvm.functions.Function0;

import util.CollectionUtils;

import app.ui3.RecyclerViewExtensionsKt;

import app.collection.list.NewProductAdapter;

import app.home.adapters.LoadingRowAdapter;

import app.productlist.SpanSizeLookupImpl;

import collectiondetail.CollectionDetailTag;

import androidx.recyclerview.widget.ConcatAdapter;

import concat.ConcatConfig;

public final class SheetValueSupplier implements Function0 {
    /**
     * Selects which object invoke builds. It cannot change after construction, so each supplier
     * always yields the same kind of object.
     */
    public final int type;
    public final CollectionAddNewProductSheet sheet;

    public SheetValueSupplier(CollectionAddNewProductSheet collectionAddNewProductSheet, int i2) {
        this.type = i2;
        this.sheet = collectionAddNewProductSheet;
    }

    @Override
    public final Object invoke() {
        int i2 = type;
        final CollectionAddNewProductSheet sheet = this.sheet;
        switch (i2) {
            case 0:
                CollectionDetailTag collectionDetailTag = CollectionAddNewProductSheet.tag;
                GridLayoutManager gridLayoutManagerCreateGridLayoutManager = RecyclerViewExtensionsKt.createGridLayoutManager(sheet, false, 2, 1, null);
                // Sets the span size lookup before returning, so the manager is complete when the
                // caller first uses it.
                gridLayoutManagerCreateGridLayoutManager.cw = new SpanSizeLookupImpl(sheet, 4);
                return gridLayoutManagerCreateGridLayoutManager;
            case 1:
                CollectionDetailTag collectionDetailTag2 = CollectionAddNewProductSheet.tag;
                return CollectionUtils.toSingleList(new ProductItemDecoration(sheet));
            case 2:
                CollectionDetailTag collectionDetailTag3 = CollectionAddNewProductSheet.tag;
                // Isolated stable ids keep item ids from the two adapters from clashing inside the
                // combined adapter.
                ConcatConfig concatConfig = new ConcatConfig(false, ConcatAdapter$Config$StableIdMode.ISOLATED_STABLE_IDS);
                // Array order is display order: products come first and the loading row follows
                // them.
                androidx.recyclerview.widget.C[] adapters = {(NewProductAdapter) sheet.adapter.getValue(), (LoadingRowAdapter) sheet.progressController.getValue()};
                return new ConcatAdapter(concatConfig, adapters);
            case 3:
                // Casts the shared view model holder to IdentityTransformer and returns its value
                // field as is.
                return ((IdentityTransformer) sheet.sharedViewModel.getValue()).value;
            default:
                CollectionDetailTag collectionDetailTag4 = CollectionAddNewProductSheet.tag;
                // Casts the sheet's layoutManager value to GridLayoutManager. Any other type there
                // throws ClassCastException.
                return new ProductGridPageCallback(sheet, (GridLayoutManager) sheet.layoutManager.getValue());
        }
    }
}
