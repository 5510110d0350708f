/*
 * Builds a ComplaintImageAdapter for a ValleTixFragment whose callback is bound to the fragment's
 * removeItem, so the adapter hands a ValleTixUploadResponse back to the fragment for removal.
 */
package com.rallemex.rallemex.ui.valletix;

import complaint.image.ComplaintImageAdapter;

import l10.W;

import callbacks.A;

public final class ValleTixAdapterFactory implements A {
    public final ValleTixFragment fragment;

    public ValleTixAdapterFactory(ValleTixFragment valleTixFragment) {
        this.fragment = valleTixFragment;
    }

    @Override
    public final Object invoke() {
        W[] kPropertyArr = ValleTixFragment.$$delegatedProperties;
        ValleTixFragment valleTixFragment = this.fragment;
        return new ComplaintImageAdapter(new ValleTixFragment$adapter$2$1(1, valleTixFragment, ValleTixFragment.class, "removeItem", "removeItem(Lcom/rallemex/rallemex/network/model/ValleTixUploadResponse;)V", 0));
    }
}
