/*
 * Captures product fields and a kind, then on invoke forwards them with the Frame argument to
 * AnalyticsManager as a product event or update, returning Unit.
 */
package app.analytics4;

import com.rallemex.shared.managers.AnalyticsManager;

import callbacks.Function1;
import core.Unit;

public final class TrackProductAction implements Function1 {
    public final int kind;
    public final String productId;
    public final String name;
    public final String category;
    /**
     * Price, discount price and quantity are boxed types, so each may be null when passed on.
     */
    public final Double price;
    public final Double discountPrice;
    public final String brand;
    public final Integer quantity;

    /**
     * The kind is the last constructor argument, after the product fields.
     */
    public TrackProductAction(String str, String str2, String str3, Double d, Double d2, String str4, Integer num, int i) {
        this.kind = i;
        this.productId = str;
        this.name = str2;
        this.category = str3;
        this.price = d;
        this.discountPrice = d2;
        this.brand = str4;
        this.quantity = num;
    }

    @Override
    public final Object invoke(Object obj) {
        // Kind 0 calls logProductEvent; every other kind calls logProductUpdate.
        switch (this.kind) {
            case 0:
                AnalyticsManager.logProductEvent(this.productId, this.name, this.category, this.price, this.discountPrice, this.brand, this.quantity, (Frame) obj);
                break;
            default:
                AnalyticsManager.logProductUpdate(this.productId, this.name, this.category, this.price, this.discountPrice, this.brand, this.quantity, (Frame) obj);
                break;
        }
        return Unit.INSTANCE;
    }
}
