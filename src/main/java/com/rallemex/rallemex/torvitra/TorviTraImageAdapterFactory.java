/*
 * Creates a CustomizeImageAdapter for a TorviTraFragment and routes the adapter's events to the
 * fragment's handleImageAdapter.
 */
package com.rallemex.rallemex.torvitra;

import app.customize.image.CustomizeImageAdapter;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

public final class TorviTraImageAdapterFactory implements Function0 {
    public final TorviTraFragment fragment;

    public TorviTraImageAdapterFactory(TorviTraFragment torviTraFragment) {
        this.fragment = torviTraFragment;
    }

    @Override
    public final Object invoke() {
        KProperty[] properties = TorviTraFragment.delegatedProperties;
        TorviTraFragment torviTraFragment = this.fragment;
        // The view model's imageAdapterState is read only once, here, so the adapter starts from
        // whatever value it has at creation; a null value is passed through unchanged.
        return new CustomizeImageAdapter((Boolean) torviTraFragment.getViewModel().imageAdapterState.getValue(), new TorviTraFragment$imageAdapter$2$1(1, torviTraFragment, TorviTraFragment.class, "handleImageAdapter", "handleImageAdapter(Lcom/rallemex/rallemex/torvitra/adapter/ImageCustomizeAdapter$ImageAdapterEvent;)V", 0));
    }
}
