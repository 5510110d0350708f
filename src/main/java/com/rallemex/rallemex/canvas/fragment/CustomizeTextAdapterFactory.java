/*
 * Builds an adapter for the stored CustomizeTextFragment, chosen by type: 0 gives a FontAdapter
 * calling onFontClicked, and any other value gives a ColorAdapter calling onColorClicked.
 */
package com.rallemex.rallemex.canvas.fragment;

import app.canvas.adapters.ColorAdapter;
import app.canvas.adapters.FontAdapter;

import kotlin.jvm.functions.Function0;

public final class CustomizeTextAdapterFactory implements Function0 {
    public final int type;
    public final CustomizeTextFragment fragment;

    public CustomizeTextAdapterFactory(CustomizeTextFragment customizeTextFragment, int n) {
        this.type = n;
        this.fragment = customizeTextFragment;
    }

    @Override
    public final Object invoke() {
        // Each invoke creates a new adapter, and every type other than 0, negatives included,
        // falls to the colour branch.
        switch (type) {
            case 0:
                return new FontAdapter(new CustomizeTextFragment$fontAdapter$2$1(1, this.fragment, CustomizeTextFragment.class, "onFontClicked", "onFontClicked(Lcom/rallemex/rallemex/canvas/adapter/FontAdapter$FontAdapterModel;)V", 0));
            default:
                return new ColorAdapter(new CustomizeTextFragment$colorAdapter$2$1(1, this.fragment, CustomizeTextFragment.class, "onColorClicked", "onColorClicked(Lcom/rallemex/rallemex/canvas/adapter/ColorAdapter$ColorAdapterModel;)V", 0));
        }
    }
}
