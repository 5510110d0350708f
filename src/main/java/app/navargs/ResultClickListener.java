/*
 * Handles a click on a result button by calling bi on the SheetWarningProducts sheet, then
 * wrapping the stored ActionModel in a Bundle under the key "resultButtonClick". It passes that
 * bundle, with the same key, to bg on the sheet's parent fragment manager. The sheet, the model
 * and kind are all fixed at construction.
 */
package app.navargs;

import android.os.Bundle;
import android.view.View;

import com.rallemex.rallemex.ui.basket.sheet.SheetWarningProducts;

import app.helper.BundleFactory;

import app.model6.ActionModel;

import kotlin.Pair;

import reflect.KProperty;

public final class ResultClickListener implements View.OnClickListener {
    public final int kind;
    public final SheetWarningProducts sheet;
    public final ActionModel result;

    @Override
    public final void onClick(View view) {
        var result = this.result;
        var sheet = this.sheet;
        // Both branches run the same steps, so every kind value gives the same result.
        switch (this.kind) {
            case 0: {
                KProperty[] pArr = SheetWarningProducts.bindingProperties;
                sheet.bi();
                Bundle bundle = BundleFactory.bundleOf(new Pair("resultButtonClick", result));
                sheet.getParentFragmentManager().bg(bundle, "resultButtonClick");
                return;
            }
            default: {
                KProperty[] bindingProperties = SheetWarningProducts.bindingProperties;
                sheet.bi();
                Bundle bundle = BundleFactory.bundleOf(new Pair("resultButtonClick", result));
                sheet.getParentFragmentManager().bg(bundle, "resultButtonClick");
                return;
            }
        }
    }

    public ResultClickListener(SheetWarningProducts sheetWarningProducts, ActionModel actionModel, int i) {
        this.kind = i;
        this.sheet = sheetWarningProducts;
        this.result = actionModel;
    }
}
