/*
 * Supplies lazily built parts of an OrderProductsSheet through one Kotlin no-argument function:
 * kind 0 builds a SortItemAdapter whose actions go to an ActionDispatcher bound to the sheet, and
 * any other kind builds the sheet's default list layout.
 */
package app.orders2;

import com.rallemex.rallemex.ui.products.order.OrderProductsSheet;

import app.analytics4.ActionDispatcher;

import app.ui3.RecyclerViewExtensionsKt;

import kotlin.jvm.functions.Function0;

import reflection.KProperty;

import sort.SortItemAdapter;

public final class OrderProductsSheetSupplier implements Function0 {
    public final int kind;
    public final OrderProductsSheet sheet;

    public OrderProductsSheetSupplier(OrderProductsSheet sheet, int kind) {
        this.kind = kind;
        this.sheet = sheet;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        OrderProductsSheet orderProductsSheet = this.sheet;
        // Each call creates a fresh object rather than reusing an earlier one.
        switch (i) {
            case 0:
                KProperty[] kPropertyArr = OrderProductsSheet.$$delegatedProperties;
                return new SortItemAdapter(new ActionDispatcher(27, orderProductsSheet));
            default:
                KProperty[] kPropertyArr2 = OrderProductsSheet.$$delegatedProperties;
                return RecyclerViewExtensionsKt.createDefaultLayout$default(orderProductsSheet, false, 1, null);
        }
    }
}
