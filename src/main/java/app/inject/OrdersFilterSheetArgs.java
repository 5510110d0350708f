/*
 * Holds the filter sheet's integer type argument, read from a Bundle, with value equality on that
 * one int.
 */
package app.inject;

import android.os.Bundle;

import androidx.navigation.NavArgs;

public final class OrdersFilterSheetArgs implements NavArgs {
    public final int type;

    public OrdersFilterSheetArgs(int i) {
        this.type = i;
    }

    public static final OrdersFilterSheetArgs fromBundle(Bundle bundle) {
        bundle.setClassLoader(OrdersFilterSheetArgs.class.getClassLoader());
        // A missing "type" key yields 0 instead of failing; a bundle built with type 2 gives type
        // 2.
        return new OrdersFilterSheetArgs(bundle.containsKey("type") ? bundle.getInt("type") : 0);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Instances are equal exactly when their type ints match, in line with hashCode.
        return (obj instanceof OrdersFilterSheetArgs) && this.type == ((OrdersFilterSheetArgs) obj).type;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.type);
    }

    @Override
    public final String toString() {
        return "OrdersFilterSheetArgs(type=" + this.type + ")";
    }
}
