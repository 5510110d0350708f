/*
 * Creates, on invoke, one of four helpers for an OrdersPageFragment, picked by the variant. 0
 * gives a ConcatAdapter joining the banner and orders adapters, 1 a list divider, and 2 a
 * DefaultLoader tied to the fragment's layout manager. Any other value gives an
 * OrdersItemDecoration.
 */
package app.inject;

import androidx.recyclerview.widget.C;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.rallemex.rallemex.ui.order.list.OrdersPageFragment;

import androidx.recyclerview.widget.ConcatAdapter;
import app.filter.list.OrderAdapter;
import app.filter.list.ProductImageAdapter;
import app.ui3.RecyclerViewExtensionsKt;

public final class OrdersPagerFactory implements callbacks.A {
    public final int variant;
    public final OrdersPageFragment fragment;

    public OrdersPagerFactory(OrdersPageFragment ordersPageFragment, int i) {
        this.variant = i;
        this.fragment = ordersPageFragment;
    }

    @Override
    public final Object invoke() {
        int i = this.variant;
        OrdersPageFragment fragment = this.fragment;
        switch (i) {
            case 0:
                l10.W[] delegatedProperties = OrdersPageFragment.delegatedProperties;
                // ConcatAdapter shows its adapters in array order, so banner items come before
                // order items; swapping the two would reverse that.
                C[] adapters = {(ProductImageAdapter) fragment.bannerAdapter.getValue(), (OrderAdapter) fragment.ordersAdapter.getValue()};
                return new ConcatAdapter(adapters);
            case 1:
                l10.W[] delegatedProperties2 = OrdersPageFragment.delegatedProperties;
                return RecyclerViewExtensionsKt.listDivider$default(fragment, false, 1, null);
            case 2:
                l10.W[] delegatedProperties3 = OrdersPageFragment.delegatedProperties;
                // The layout manager value must be a LinearLayoutManager, or this cast throws.
                return new DefaultLoader(fragment, (LinearLayoutManager) fragment.layoutManager.getValue());
            default:
                l10.W[] delegatedProperties4 = OrdersPageFragment.delegatedProperties;
                return new OrdersItemDecoration(fragment);
        }
    }
}
