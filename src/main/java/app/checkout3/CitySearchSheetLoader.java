/*
 * Builds RecyclerView helpers for a CitySearchSheet, selected by the int fixed at construction: 0
 * gives a layout manager, and any other value gives a spacing decoration.
 */
package app.checkout3;

import com.rallemex.rallemex.R;
import com.rallemex.rallemex.ui.checkout.city.CitySearchSheet;

import app.ui3.RecyclerViewExtensionsKt;

import kotlin.jvm.functions.Function0;

import kotlin.reflect.KProperty;

public final class CitySearchSheetLoader implements Function0 {
    public final /* synthetic */ int $r8$classId;
    public final CitySearchSheet sheet;

    public CitySearchSheetLoader(CitySearchSheet citySearchSheet, int i) {
        this.$r8$classId = i;
        this.sheet = citySearchSheet;
    }

    @Override // callbacks.Function0
    public final Object invoke() {
        // The selector is final, so an instance keeps producing the same kind of helper on every
        // call.
        int i = this.$r8$classId;
        CitySearchSheet citySearchSheet = this.sheet;
        switch (i) {
            case 0:
                KProperty[] kPropertyArr = CitySearchSheet.bindingProperties;
                return RecyclerViewExtensionsKt.layoutManager(citySearchSheet, false, 1, null);
            default:
                KProperty[] kPropertyArr2 = CitySearchSheet.bindingProperties;
                // Unlike CitySearchLoader, this decoration list also includes the auth item layout
                // alongside the section, address and no-data layouts. Spacing comes from the
                // page_space dimension.
                return RecyclerViewExtensionsKt.spacingDecoration(citySearchSheet, 0, 0, Integer.valueOf(R.dimen.page_space), false, new Integer[]{Integer.valueOf(R.layout.list_item_city_section), Integer.valueOf(R.layout.list_item_city_address), Integer.valueOf(R.layout.list_item_city_no_data), Integer.valueOf(R.layout.list_item_city_auth)}, 0, 43, null);
        }
    }
}
