/*
 * Lazy values for ThreeDsSheet derived from the payment method in its arguments. Depending on the
 * action id, invoke returns either a NoSelectionOption built for the sheet or a plain Boolean, and
 * both carry the same payment type flag.
 */
package app.checkout.payment;

import com.rallemex.rallemex.network.usecases.checkout.payment.PaymentTypes;
import com.rallemex.rallemex.ui.checkout.payment.ThreeDsSheet;

import app.callbacks.Invokable;


public final class ThreeDsSheetAction implements Invokable {
    public final int actionId;
    public final ThreeDsSheet sheet;

    public ThreeDsSheetAction(ThreeDsSheet threeDsSheet, int i) {
        this.actionId = i;
        this.sheet = threeDsSheet;
    }

    @Override
    public final Object invoke() {
        int i = this.actionId;
        ThreeDsSheet threeDsSheet = this.sheet;
        // z starts as false and is set to true only when the payment type matches, so any other
        // payment type gives false.
        boolean z = false;
        // Both branches compute the same flag, true only when the payment type equals 64; they
        // differ only in how the flag is wrapped.
        switch (i) {
            case 0:
                ThreeDsSheet.Companion companion = ThreeDsSheet.Companion;
                int paymentType = threeDsSheet.getArgs().paymentMethod.paymentType;
                PaymentTypes.Companion paymentTypes = PaymentTypes.Companion;
                if (paymentType == 64) {
                    z = true;
                }
                return new NoSelectionOption(threeDsSheet, z);
            default:
                ThreeDsSheet.Companion companion2 = ThreeDsSheet.Companion;
                int paymentType2 = threeDsSheet.getArgs().paymentMethod.paymentType;
                PaymentTypes.Companion paymentTypes2 = PaymentTypes.Companion;
                if (paymentType2 == 64) {
                    z = true;
                }
                return Boolean.valueOf(z);
        }
    }
}
