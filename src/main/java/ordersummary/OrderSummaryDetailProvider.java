/*
 * Supplies one of two RecyclerView helper results for an OrderSummaryDetailSheet, chosen by kind.
 * Kind 0 sets up a RecyclerView and any other kind creates a layout manager. Both calls go through
 * Kotlin default-argument helpers, so the values that matter are the masks.
 */
package ordersummary;

import app.ui3.RecyclerViewExtensionsKt;

import kotlin.jvm.functions.Function0;

import com.rallemex.rallemex.ui.checkout.summary.OrderSummaryDetailSheet;

import reflect.KProperty;

public final class OrderSummaryDetailProvider implements Function0 {
    public final int kind;
    public final OrderSummaryDetailSheet sheet;

    public OrderSummaryDetailProvider(OrderSummaryDetailSheet orderSummaryDetailSheet, int i) {
        this.kind = i;
        this.sheet = orderSummaryDetailSheet;
    }

    @Override // callbacks.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                OrderSummaryDetailSheet orderSummaryDetailSheet = this.sheet;
                KProperty[] properties = OrderSummaryDetailSheet.delegatedProperties;
                // Mask 63 has the six low bits set, one for each argument after the sheet. Under
                // Kotlin's $default convention all six take their defaults, so the zeros, nulls
                // and false passed here are not used.
                return RecyclerViewExtensionsKt.setupRecyclerView$default(orderSummaryDetailSheet, 0, 0, null, false, null, 0, 63, null);
            default:
                OrderSummaryDetailSheet orderSummaryDetailSheet2 = this.sheet;
                KProperty[] properties2 = OrderSummaryDetailSheet.delegatedProperties;
                // Mask 1 defaults only the boolean after the sheet, so the false passed here is
                // replaced by its default.
                return RecyclerViewExtensionsKt.createLayoutManager$default(orderSummaryDetailSheet2, false, 1, null);
        }
    }
}
