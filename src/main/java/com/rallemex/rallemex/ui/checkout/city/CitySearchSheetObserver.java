/*
 * Reacts to each new city list for a CitySearchSheet. On the first update it prefills and wires up
 * the search box, and on every update it hands the list to the sheet's adapter. The view model's
 * needsInit flag guards the setup and is cleared afterwards, so the listeners are attached once
 * per view model. Text typed in the search field goes to the view model's search method.
 */
package com.rallemex.rallemex.ui.checkout.city;

import android.widget.TextView;

import kotlin.jvm.functions.Function1;

import app.city.list.CityAdapter;

import app.checkout2.ViewClickHandler;

import kotlin.Unit;

import app.survey.FocusChangeHandler;

import helpers.QuickOrderResult;

import java.util.List;

import app.model6.CityModel;

import kotlin.reflect.KProperty;

import app.checkout.SessionStore;

import app.text.TextChangeWatcher;

public final class CitySearchSheetObserver implements Function1 {
    public final CitySearchSheet sheet;

    public CitySearchSheetObserver(CitySearchSheet citySearchSheet) {
        this.sheet = citySearchSheet;
    }

    @Override
    public final Object invoke(Object obj) {
        List list = (List) obj;
        KProperty[] kPropertyArr = CitySearchSheet.$$delegatedProperties;
        CitySearchSheet citySearchSheet = this.sheet;
        // The search box is wired up once, on the first list update
        if (citySearchSheet.getViewModel().needsInit) {
            CityModel location = SessionStore.INSTANCE.getLocation();
            // A missing session location leaves the prefilled search text null rather than
            // failing.
            String districtName = location != null ? location.districtName : null;
            citySearchSheet.setSearchText(districtName);
            citySearchSheet.getBinding().searchEditText.setOnFocusChangeListener(new FocusChangeHandler(5, citySearchSheet));
            TextView textView = citySearchSheet.getBinding().searchEditText;
            CitySearchSheet$initSearchBox$2 searchReference = new CitySearchSheet$initSearchBox$2(1, citySearchSheet.getViewModel(), CitySearchViewModel.class, "search", "search(Ljava/lang/String;)V", 0);
            // Each text change calls CitySearchViewModel.search through the method reference built
            // above.
            textView.addTextChangedListener(new TextChangeWatcher(0, searchReference));
            citySearchSheet.getBinding().searchInputLayout.setEndIconOnClickListener(new ViewClickHandler(21, citySearchSheet));
            // Cleared only after every listener is attached; left true, the next list update would
            // attach another focus listener and text watcher.
            citySearchSheet.getViewModel().needsInit = false;
        }
        ((CityAdapter) citySearchSheet.adapterDelegate.getValue()).submitList(list, new QuickOrderResult(14, citySearchSheet));
        return Unit.INSTANCE;
    }
}
