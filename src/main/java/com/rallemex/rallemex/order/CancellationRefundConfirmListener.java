package com.rallemex.rallemex.order;

import android.content.DialogInterface;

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
        // Each click starts its own confirmation, and repeated taps are not merged here.
        this.fragment.onConfirm();
    }
}
