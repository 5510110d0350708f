/*
 * Dialog key listener for ThreeDsSheet that reports one key event as handled and returns false for
 * all others.
 */
package app.checkout.payment;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.rallemex.rallemex.ui.checkout.payment.ThreeDsSheet;


public final class ThreeDsKeyListener implements DialogInterface.OnKeyListener {
    @Override
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        ThreeDsSheet.Companion companion = ThreeDsSheet.Companion;
        // consumes the release of the back key
        if (i != 4 || keyEvent.getAction() != 1) {
            // Returning false leaves any other key or action to the dialog's normal handling.
            return false;
        }
        return true;
    }
}
