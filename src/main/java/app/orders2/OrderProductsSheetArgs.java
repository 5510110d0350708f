/*
 * Carries the selected id passed to the order products sheet through navigation, read from a
 * Bundle and compared by value.
 */
package app.orders2;

import android.os.Bundle;

import androidx.navigation.NavArgs;

public final class OrderProductsSheetArgs implements NavArgs {
    public final int selectedId;

    public static final OrderProductsSheetArgs fromBundle(Bundle bundle) {
        bundle.setClassLoader(OrderProductsSheetArgs.class.getClassLoader());
        // A missing selectedId key yields -1, so an empty Bundle gives
        // OrderProductsSheetArgs(selectedId=-1).
        return new OrderProductsSheetArgs(bundle.containsKey("selectedId") ? bundle.getInt("selectedId") : -1);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof OrderProductsSheetArgs) && this.selectedId == ((OrderProductsSheetArgs) obj).selectedId;
    }

    @Override
    public final int hashCode() {
        // Hash and equality both depend on selectedId alone, keeping them consistent.
        return Integer.hashCode(this.selectedId);
    }

    @Override
    public final String toString() {
        return "OrderProductsSheetArgs(selectedId=" + this.selectedId + ")";
    }

    public OrderProductsSheetArgs(int i) {
        this.selectedId = i;
    }
}
