/*
 * Creates one of two filter-list adapters for a GarvaDexFragment on demand, choosing by the kind
 * fixed at construction. Both adapters get a callback bound to the fragment's onChange method, so
 * a FilterItem change in either list reaches the same fragment handler.
 */
package com.rallemex.rallemex.ui.garvadex;

import app.filter.ui.CheckboxAdapter;
import app.filter.ui.RadioAdapter;

import tags.CollectionTabTag;

import callbacks.A;

public final class GarvaDexAdapterFactory implements A {
    public final int kind;
    public final GarvaDexFragment fragment;

    public GarvaDexAdapterFactory(GarvaDexFragment garvaDexFragment, int i) {
        this.kind = i;
        this.fragment = garvaDexFragment;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        GarvaDexFragment garvaDexFragment = this.fragment;
        // 0 builds the radio adapter, anything else the checkbox adapter
        switch (i) {
            case 0:
                Object collectionTabTag = GarvaDexFragment.Companion;
                return new RadioAdapter(new GarvaDexFragment$radioAdapter$2$1(1, garvaDexFragment, GarvaDexFragment.class, "onChange", "onChange(Lcom/rallemex/rallemex/network/model/FilterItem;)V", 0));
            default:
                Object collectionTabTag2 = GarvaDexFragment.Companion;
                return new CheckboxAdapter(new GarvaDexFragment$checkBoxAdapter$2$1(1, garvaDexFragment, GarvaDexFragment.class, "onChange", "onChange(Lcom/rallemex/rallemex/network/model/FilterItem;)V", 0));
        }
    }
}
