/*
 * Runs one of three deferred actions, chosen by the int given at construction, on the object given
 * with it. The two listener cases answer the pending read with null and then clear it, and any
 * other code restarts purchase verification on the handler.
 */
package com.adjust.sdk;

public final class Z implements Runnable {
    public final int a;
    public final Object b;

    public Z(int i, Object obj) {
        this.a = i;
        this.b = obj;
    }

    // 0 and 1 notify and clear the pending adid / attribution read listeners, anything else retries purchase verification
    @Override
    public final void run() {
        int i = this.a;
        Object obj = this.b;
        switch (i) {
            case 0:
                // The object is cast to AA here, so the code and the object must be built as a
                // matching pair, or a ClassCastException is thrown at run time.
                AA holder = (AA) obj;
                OnAdidReadListener onAdidReadListener = holder.b.getOnAdidReadListener();
                if (onAdidReadListener != null) {
                    onAdidReadListener.onAdidRead(null);
                }
                // The listener is cleared even when it was null, so a later run of this task
                // cannot call the same listener again.
                holder.b.setOnAdidReadListener(null);
                return;
            case 1:
                AA holder2 = (AA) obj;
                OnAttributionReadListener onAttributionReadListener = holder2.b.getOnAttributionReadListener();
                if (onAttributionReadListener != null) {
                    onAttributionReadListener.onAttributionRead(null);
                }
                holder2.b.setOnAttributionReadListener(null);
                return;
            default:
                PurchaseVerificationHandler purchaseVerificationHandler = (PurchaseVerificationHandler) obj;
                // The stored retry delay is zeroed before the handler is asked to send.
                purchaseVerificationHandler.lastPackageRetryInMilli = 0;
                purchaseVerificationHandler.sendNextPurchaseVerificationPackage();
                return;
        }
    }
}
