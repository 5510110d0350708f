package app.inject;

import android.os.Bundle;

import app.navigation.NavArgs;
import app.util.HashUtils;

public final class OrdersFilterSheetArgs implements NavArgs {
    public final int type;

    public OrdersFilterSheetArgs(int i) {
        this.type = i;
    }

    /**
     * A bundle without "type" yields 0, which matches neither 1 nor 2 as passed by
     * FilterClickListener.
     */
    public static final OrdersFilterSheetArgs fromBundle(Bundle bundle) {
        return new OrdersFilterSheetArgs(HashUtils.hasKey(bundle, "bundle", OrdersFilterSheetArgs.class, "type") ? bundle.getInt("type") : 0);
    }

    /**
     * Equality and hash depend on type alone.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof OrdersFilterSheetArgs) && this.type == ((OrdersFilterSheetArgs) obj).type;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.type);
    }

    @Override
    public final String toString() {
        return androidx.datastore.preferences.protobuf.F.e(this.type, "OrdersFilterSheetArgs(type=", ")");
    }
}
