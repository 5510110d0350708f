/*
 * Lazily builds the adapter for one of two fragments, selected by type: 0 gives an ImagesAdapter
 * wired to CustomizeImageFragment.setImagePathResult, and any other value gives a TemplateAdapter
 * wired to CustomizeTemplateFragment.onTemplateClicked.
 */
package com.rallemex.rallemex.canvas.fragment;

import androidx.fragment.app.Fragment;

import app.canvas.adapters.TemplateAdapter;

import images.ImagesAdapter;

import kotlin.jvm.functions.Function0;

public final class CustomizeImageTemplateFactory implements Function0 {
    public final int type;
    public final Fragment fragment;

    public CustomizeImageTemplateFactory(Fragment fragment, int n) {
        this.type = n;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // The stored fragment is cast to the class matching type, so a mismatched pair throws
        // ClassCastException on invoke, and every call returns a new adapter.
        switch (type) {
            case 0:
                return new ImagesAdapter(new CustomizeImageFragment$imagesAdapter$2$1(2, (CustomizeImageFragment) this.fragment, CustomizeImageFragment.class, "setImagePathResult", "setImagePathResult(Ljava/lang/String;Lcom/rallemex/rallemex/ui/gallery/model/GalleryType;)V", 0));
            default:
                return new TemplateAdapter(new CustomizeTemplateFragment$adapter$2$1(1, (CustomizeTemplateFragment) this.fragment, CustomizeTemplateFragment.class, "onTemplateClicked", "onTemplateClicked(Lcom/rallemex/rallemex/network/model/Templates;)V", 0));
        }
    }
}
