/*
 * Creates a SearchAdapter on each invoke. It passes an ActionPhase built from 9 and the fragment,
 * plus a callback bound to the SearchFragment's onAdapterEvent method.
 */
package com.rallemex.rallemex.ui.search;

import searchactions.ActionPhase;

import app.common.markers.SearchAdapter;

import callbacks.A;

public final class SearchAdapterSupplier implements A {
    public final SearchFragment receiver;

    public SearchAdapterSupplier(SearchFragment receiver) {
        this.receiver = receiver;
    }

    @Override
    public final Object invoke() {
        SearchFragment fragment = this.receiver;
        return new SearchAdapter(new ActionPhase(9, fragment),
                new SearchFragment$searchAdapter$2$2(1, fragment, SearchFragment.class, "onAdapterEvent",
                "onAdapterEvent(Lcom/rallemex/rallemex/ui/search/adapter/SearchAdapter$Event;)V", 0));
    }
}
