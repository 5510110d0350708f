/*
 * Handles a dialog dismiss by reading one fragment class's static delegatedProperties array,
 * chosen by kind.
 */
package app.valletix.flow;

import android.content.DialogInterface;

import com.rallemex.rallemex.order.CancellationRefundFragment;
import com.rallemex.rallemex.ui.valletix.ValleTixFragment;

import kotlin.reflect.KProperty;

/**
 * Dismiss listener shared by two fragments. Kind 0 belongs to ValleTixFragment, and every
 * other value belongs to CancellationRefundFragment.
 */
public final class ComplaintDismissListener implements DialogInterface.OnDismissListener {
    public final int kind;

    public ComplaintDismissListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // Reading a static field initializes that fragment class on first use; both branches then
        // return with no further effect.
        switch (this.kind) {
            case 0:
                {
                    KProperty[] properties = ValleTixFragment.delegatedProperties;
                    return;
                }
            default:
                {
                    KProperty[] properties = CancellationRefundFragment.delegatedProperties;
                    return;
                }
        }
    }
}
