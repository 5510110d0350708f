/*
 * Supplies objects that SearchFragment builds lazily, chosen by the int kind fixed at
 * construction. Each branch reads the fragment's delegates at call time. This class therefore
 * depends on those delegates being usable when invoke runs.
 */
package app.search;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.common.markers.SearchAdapter;

import app.home.adapters.LoadingRowAdapter;

import app.ui3.RecyclerViewExtensionsKt;

import kotlin.jvm.functions.Function0;

import com.rallemex.rallemex.ui.search.SearchFragment;
import com.rallemex.rallemex.ui.search.SearchScrollListener;

import reflection.KProperty;

import androidx.recyclerview.widget.ConcatAdapter;
import recycler.ConcatConfig;

public final class SearchFragmentProvider
implements Function0 {
    public final SearchFragment fragment;
    public final int kind;

    public SearchFragmentProvider(SearchFragment searchFragment, int n) {
        this.kind = n;
        this.fragment = searchFragment;
    }

    @Override
    public final Object invoke() {
        int n = this.kind;
        SearchFragment searchFragment = this.fragment;
        // Java matches cases by value, not by listing order. Kind 1 builds the adapter chain, and
        // any kind other than 0 and 1 takes the default branch.
        switch (n) {
            default: {
                KProperty[] kPropertyArray = SearchFragment.delegatedProperties;
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager)searchFragment.layoutManagerDelegate.getValue();
                // The scroll listener gets the same LinearLayoutManager the fragment's layout
                // manager delegate holds.
                return new SearchScrollListener(searchFragment, linearLayoutManager);
            }
            case 1: {
                ConcatConfig concatConfig = (ConcatConfig)searchFragment.historyAdapterDelegate.getValue();
                // Adapters appear in array order, so search results come before the loading row
                // inside the ConcatAdapter built with the history config.
                androidx.recyclerview.widget.C[] adapters = {(SearchAdapter)searchFragment.searchAdapter.getValue(), (LoadingRowAdapter)searchFragment.progressStateDelegate.getValue()};
                return new ConcatAdapter(concatConfig, adapters);
            }
            // Kind 0 has no body and leaves the switch, reaching the createFor call below.
            case 0: 
        }
        KProperty[] kPropertyArray = SearchFragment.delegatedProperties;
        return RecyclerViewExtensionsKt.createFor(searchFragment, false, 1, null);
    }
}
