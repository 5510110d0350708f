/*
 * Supplies the additional-products sheet's list parts as a Function0 keyed by kind: the product
 * adapter, a layout manager or the divider decoration.
 */
package app.checkout2;

import com.rallemex.rallemex.R;
import com.rallemex.rallemex.ui.checkout.additionalProducts.AdditionalProductsSheet;

import app.checkout.additionalproducts.AdditionalProductAdapter;
import app.ui3.RecyclerViewExtensionsKt;

import kotlin.jvm.functions.Function0;

import shared.SheetCompanion;

public final class SheetSteps implements Function0 {
    public final int kind;
    public final AdditionalProductsSheet sheet;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                SheetCompanion companion = AdditionalProductsSheet.companion;
                // Unlike AdditionalProductsSteps, the adapter gets a SheetActions of kind 2 and
                // null in place of a reload callback.
                return new AdditionalProductAdapter(new SheetActions(this.sheet, 2), null);
            case 1:
                SheetCompanion companion2 = AdditionalProductsSheet.companion;
                return RecyclerViewExtensionsKt.createLayoutManager(this.sheet, false, 1, null);
            default:
                SheetCompanion companion3 = AdditionalProductsSheet.companion;
                // Uses the same decoration arguments as the default branch of
                // AdditionalProductsSteps.
                return RecyclerViewExtensionsKt.createItemDecoration(this.sheet, 0, R.drawable.divider_grid_3, null, false, null, 0, 61, null);
        }
    }

    public SheetSteps(AdditionalProductsSheet sheet, int kind) {
        this.kind = kind;
        this.sheet = sheet;
    }
}
