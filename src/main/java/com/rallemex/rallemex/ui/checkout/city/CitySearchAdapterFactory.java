/*
 * Builds the city list adapter for one of two hosts, picked by an integer kind fixed at
 * construction, and is invoked as a no-argument function. Kind 0 casts the held fragment to
 * CitySearchFragment and wires address and suggestion clicks back to it. Any other kind casts it
 * to CitySearchSheet and also wires a login click.
 */
package com.rallemex.rallemex.ui.checkout.city;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import app.city.list.CityAdapter;

import kotlin.reflect.KProperty;

public final class CitySearchAdapterFactory implements Function0 {
    /**
     * 0 means CitySearchFragment and every other value means CitySearchSheet; it must match the
     * fragment's real class or the cast in invoke throws ClassCastException.
     */
    public final int kind;
    public final Fragment fragment;

    public CitySearchAdapterFactory(Fragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Fragment fragment = this.fragment;
        switch (i) {
            case 0:
                CitySearchFragment citySearchFragment = (CitySearchFragment) fragment;
                KProperty[] kPropertyArr = CitySearchFragment.$$delegatedProperties;
                // The callbacks forward an Address to addressClick and an AddressSuggestItem to
                // suggestClick; the third argument is null, so this host gets no login callback.
                return new CityAdapter(new CitySearchFragment$adapter$2$1(1, citySearchFragment, CitySearchFragment.class, "addressClick", "addressClick(Lcom/rallemex/rallemex/network/model/Address;)V", 0), new CitySearchFragment$adapter$2$2(1, citySearchFragment, CitySearchFragment.class, "suggestClick", "suggestClick(Lcom/rallemex/rallemex/network/model/AddressSuggestItem;)V", 0), null);
            default:
                CitySearchSheet citySearchSheet = (CitySearchSheet) fragment;
                KProperty[] kPropertyArr2 = CitySearchSheet.$$delegatedProperties;
                // Unlike case 0, a no-argument loginClick reference is passed as the third
                // callback.
                return new CityAdapter(new CitySearchSheet$adapter$2$1(1, citySearchSheet, CitySearchSheet.class, "addressClick", "addressClick(Lcom/rallemex/rallemex/network/model/Address;)V", 0), new CitySearchSheet$adapter$2$2(1, citySearchSheet, CitySearchSheet.class, "suggestClick", "suggestClick(Lcom/rallemex/rallemex/network/model/AddressSuggestItem;)V", 0), new CitySearchSheet$adapter$2$3(0, citySearchSheet, CitySearchSheet.class, "loginClick", "loginClick()V", 0));
        }
    }
}
