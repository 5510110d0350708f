/*
 * Builds helpers for an OrdersFilterSheet on invoke. Variant 0 returns a list divider for the
 * sheet. Any other variant returns a new FilterAdapter whose callback is a ViewCallback that holds
 * the sheet.
 */
package app.inject;

import com.rallemex.rallemex.ui.order.list.OrdersFilterSheet;

import app.filter.list.FilterAdapter;
import app.dispatch.ViewCallback;
import app.ui3.RecyclerViewExtensionsKt;

public final class FilterSheetFactory implements callbacks.A {
    public final int variant;
    public final OrdersFilterSheet sheet;

    public FilterSheetFactory(OrdersFilterSheet ordersFilterSheet, int i) {
        this.variant = i;
        this.sheet = ordersFilterSheet;
    }

    @Override
    public final Object invoke() {
        int i = this.variant;
        OrdersFilterSheet ordersFilterSheet = this.sheet;
        switch (i) {
            case 0:
                l10.W[] delegatedProperties = OrdersFilterSheet.delegatedProperties;
                return RecyclerViewExtensionsKt.listDivider$default(ordersFilterSheet, false, 1, null);
            default:
                l10.W[] delegatedProperties2 = OrdersFilterSheet.delegatedProperties;
                // Each call builds a new adapter and ViewCallback; nothing is cached here, so
                // repeated calls give distinct objects.
                return new FilterAdapter(new ViewCallback(2, ordersFilterSheet));
        }
    }
}
