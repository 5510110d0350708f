/*
 * Captures an order's id, currency, coupon code, payment type and total, and when invoked with a
 * Frame reports them through AnalyticsManager.logPurchase, returning Unit.
 */
package app.analytics4;

import com.rallemex.shared.managers.AnalyticsManager;

import callbacks.Function1;
import core.Unit;

public final class TrackPurchaseAction implements Function1 {
    public final String orderId;
    public final String currency;
    public final String couponCode;
    public final String paymentType;
    public final double total;

    public TrackPurchaseAction(String str, String str2, String str3, String str4, double d) {
        this.orderId = str;
        this.currency = str2;
        this.couponCode = str3;
        this.paymentType = str4;
        this.total = d;
    }

    @Override
    public final Object invoke(Object obj) {
        // The total is a primitive double, so unlike the string fields it cannot be null.
        AnalyticsManager.logPurchase(this.orderId, this.currency, this.couponCode, this.paymentType, this.total, (Frame) obj);
        return Unit.INSTANCE;
    }
}
