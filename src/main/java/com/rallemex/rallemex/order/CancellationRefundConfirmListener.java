package com.rallemex.rallemex.order;

import android.content.DialogInterface;

import androidx.lifecycle.Q;

import f40.AB;

import kotlin.reflect.KProperty;

/** Starts the cancellation/refund confirmation in the fragment's lifecycle scope. */
public final class CancellationRefundConfirmListener implements DialogInterface.OnClickListener {
    public final CancellationRefundFragment fragment;

    public CancellationRefundConfirmListener(CancellationRefundFragment cancellationRefundFragment) {
        this.fragment = cancellationRefundFragment;
    }

    /**
     * The pressed button index and the dialog are ignored. Attach this only to the confirming
     * button, since any click on it starts the confirmation.
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        CancellationRefundFragment cancellationRefundFragment = this.fragment;
        KProperty[] properties = CancellationRefundFragment.bindingProperties;
        // Each click builds a separate onConfirm instance, and repeated taps are not merged here.
        AB.n(Q.h(cancellationRefundFragment), null, null, new CancellationRefundFragment$onConfirm$1(cancellationRefundFragment, null), 3);
    }
}
