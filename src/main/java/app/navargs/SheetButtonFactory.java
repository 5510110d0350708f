/*
 * Builds a RecyclerView helper for the SheetWarningProducts sheet each time invoke runs, with kind
 * choosing which one. Kind 0 gives a divider decoration drawn from R.drawable.divider_grid_3, and
 * any other value gives a layout manager; both are created through RecyclerViewExtensionsKt.
 */
package app.navargs;

import com.rallemex.rallemex.R;
import com.rallemex.rallemex.ui.basket.sheet.SheetWarningProducts;

import app.ui3.RecyclerViewExtensionsKt;

import reflect.KProperty;

public final class SheetButtonFactory implements callbacks.Function0 {
    public final int kind;
    public final SheetWarningProducts sheet;

    @Override
    public final Object invoke() {
        KProperty[] pArr;
        switch (this.kind) {
            case 0:
                pArr = SheetWarningProducts.bindingProperties;
                return RecyclerViewExtensionsKt.createDividerDecoration(this.sheet, 0, R.drawable.divider_grid_3, null, false, null, 0, 61, null);
            default:
                pArr = SheetWarningProducts.bindingProperties;
                return RecyclerViewExtensionsKt.createLayoutManager(this.sheet, false, 1, null);
        }
    }

    public SheetButtonFactory(SheetWarningProducts sheetWarningProducts, int i) {
        this.kind = i;
        this.sheet = sheetWarningProducts;
    }
}
