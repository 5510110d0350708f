/*
 * Creates, on invoke, one of four helpers for an AllOrdersPageFragment, picked by the variant. 0
 * gives a grid divider, 1 a list divider, and 2 an OrdersScrollListener bound to the fragment's
 * layout manager. Any other value gives an AppBarOffsetListener built with variant 0, its
 * all-orders branch.
 */
package app.inject;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.rallemex.rallemex.R;
import com.rallemex.rallemex.ui.order.list.AllOrdersPageFragment;

import app.ui3.RecyclerViewExtensionsKt;

public final class OrdersPageFactory implements callbacks.A {
    public final int variant;
    public final AllOrdersPageFragment fragment;

    public OrdersPageFactory(AllOrdersPageFragment allOrdersPageFragment, int i) {
        this.variant = i;
        this.fragment = allOrdersPageFragment;
    }

    @Override
    public final Object invoke() {
        int i = this.variant;
        AllOrdersPageFragment fragment = this.fragment;
        switch (i) {
            case 0:
                AllOrdersPageFragment.Companion companion = AllOrdersPageFragment.Companion;
                return RecyclerViewExtensionsKt.gridDivider$default(this.fragment, 0, R.drawable.divider_grid_4, null, false, null, 0, 53, null);
            case 1:
                AllOrdersPageFragment.Companion companion2 = AllOrdersPageFragment.Companion;
                return RecyclerViewExtensionsKt.listDivider$default(fragment, false, 1, null);
            case 2:
                AllOrdersPageFragment.Companion companion3 = AllOrdersPageFragment.Companion;
                // layoutManager.getValue() is cast to LinearLayoutManager, so that value must be
                // one or the cast throws.
                return new OrdersScrollListener(fragment, (LinearLayoutManager) fragment.layoutManager.getValue());
            default:
                AllOrdersPageFragment.Companion companion4 = AllOrdersPageFragment.Companion;
                // Variant 0 matters here, because only that branch of AppBarOffsetListener casts
                // its fragment to AllOrdersPageFragment.
                return new AppBarOffsetListener(fragment, 0);
        }
    }
}
