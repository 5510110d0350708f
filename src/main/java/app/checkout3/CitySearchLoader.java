package app.checkout3;

import com.rallemex.rallemex.R;
import com.rallemex.rallemex.ui.checkout.city.CitySearchFragment;

import app.ui3.RecyclerViewExtensionsKt;

import kotlin.jvm.functions.Function0;

import kotlin.reflect.KProperty;

/**
 * Builds one list helper for the city search screen, chosen by the id given at construction.
 */
public final class CitySearchLoader implements Function0 {
    public final /* synthetic */ int $r8$classId;
    public final CitySearchFragment fragment;

    public CitySearchLoader(CitySearchFragment citySearchFragment, int i) {
        this.$r8$classId = i;
        this.fragment = citySearchFragment;
    }

    @Override // callbacks.Function0
    public final Object invoke() {
        int i = this.$r8$classId;
        CitySearchFragment citySearchFragment = this.fragment;
        switch (i) {
            case 0:
                KProperty[] kPropertyArr = CitySearchFragment.delegatedProperties;
                // Id 0 yields the list's layout manager.
                return RecyclerViewExtensionsKt.layoutManager(citySearchFragment, false, 1, null);
            default:
                KProperty[] kPropertyArr2 = CitySearchFragment.delegatedProperties;
                // Any other id yields spacing using the page_space dimension for section, address
                // and no-data rows.
                return RecyclerViewExtensionsKt.spacingDecoration(citySearchFragment, 0, 0, Integer.valueOf(R.dimen.page_space), false, new Integer[]{Integer.valueOf(R.layout.list_item_city_section), Integer.valueOf(R.layout.list_item_city_address), Integer.valueOf(R.layout.list_item_city_no_data)}, 0, 43, null);
        }
    }
}
