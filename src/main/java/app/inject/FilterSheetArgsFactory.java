/*
 * Supplies values for an OrdersFilterSheet on demand. Variant 0 returns the back-stack entry of
 * the orders pager destination, and any other variant returns the sheet's argument Bundle.
 */
package app.inject;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.rallemex.rallemex.R;
import com.rallemex.rallemex.ui.order.list.OrdersFilterSheet;

import navigation.NavigationHelper;

public final class FilterSheetArgsFactory implements kotlin.jvm.functions.Function0 {
    public final int variant;
    public final OrdersFilterSheet sheet;

    public FilterSheetArgsFactory(OrdersFilterSheet ordersFilterSheet, int i) {
        this.variant = i;
        this.sheet = ordersFilterSheet;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return NavigationHelper.INSTANCE.getCurrentEntry(this.sheet).getBackStackEntry(R.id.ordersPagerFragment);
            default:
                Fragment ordersFilterSheet = this.sheet;
                // Arguments must be set before invoke runs; a null Bundle throws an
                // IllegalStateException that names the fragment, so null is never returned.
                Bundle arguments = ordersFilterSheet.getArguments();
                if (arguments != null) {
                    return arguments;
                }
                throw new IllegalStateException("Fragment " + ordersFilterSheet + " has null arguments");
        }
    }
}
