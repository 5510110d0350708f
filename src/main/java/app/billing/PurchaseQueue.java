/*
 * Contract for running a task tied to a product type; BillingConnector implements it by connecting
 * first when needed.
 */
package app.billing;

import com.facebook.appevents.iap.InAppPurchaseUtils$IAPProductType;

public interface PurchaseQueue {
    void runWhenConnected(InAppPurchaseUtils$IAPProductType iAPProductType, Runnable runnable);
}
