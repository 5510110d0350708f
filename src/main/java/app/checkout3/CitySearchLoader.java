/*
 * Builds one of two RecyclerView helpers for a CitySearchFragment, chosen by the id fixed at
 * construction: 0 yields a layout manager, and any other id yields a spacing decoration for the
 * city list item layouts.
 */
package app.checkout3;

import com.rallemex.rallemex.R;
import com.rallemex.rallemex.ui.checkout.city.CitySearchFragment;

import app.ui3.RecyclerViewExtensionsKt;

import kotlin.jvm.functions.Function0;

public final class CitySearchLoader implements Function0 {
    public final int id;
    public final CitySearchFragment fragment;

    public CitySearchLoader(CitySearchFragment fragment, int id) {
        this.id = id;
        this.fragment = fragment;
    }

    @Override // callbacks.Function0
    public final Object invoke() {
        // The id is final, so each instance returns the same kind of helper on every call.
        switch (this.id) {
            case 0:
                return RecyclerViewExtensionsKt.layoutManager(this.fragment, false, 1, null);
            default:
                // The decoration uses the page_space dimension and covers the section, address and
                // no-data item layouts.
                return RecyclerViewExtensionsKt.spacingDecoration(this.fragment, 0, 0, Integer.valueOf(R.dimen.page_space), false, new Integer[]{Integer.valueOf(R.layout.list_item_city_section), Integer.valueOf(R.layout.list_item_city_address), Integer.valueOf(R.layout.list_item_city_no_data)}, 0, 43, null);
        }
    }
}
