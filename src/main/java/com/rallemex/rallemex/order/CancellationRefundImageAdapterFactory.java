/*
 * Creates an UploadPhotoAdapter for a CancellationRefundFragment whenever invoke is called. The
 * adapter's callback is bound to the fragment's removeItem, whose signature takes an int, so the
 * adapter reports each removal to the fragment as that int argument.
 */
package com.rallemex.rallemex.order;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

import comment.photo.UploadPhotoAdapter;

public final class CancellationRefundImageAdapterFactory implements Function0 {
    public final CancellationRefundFragment fragment;

    public CancellationRefundImageAdapterFactory(CancellationRefundFragment cancellationRefundFragment) {
        this.fragment = cancellationRefundFragment;
    }

    @Override
    public final Object invoke() {
        KProperty[] properties = CancellationRefundFragment.bindingProperties;
        CancellationRefundFragment cancellationRefundFragment = this.fragment;
        return new UploadPhotoAdapter(new CancellationRefundFragment$imageAdapter$2$1(1, cancellationRefundFragment, CancellationRefundFragment.class, "removeItem", "removeItem(I)V", 0));
    }
}
