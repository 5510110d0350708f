/*
 * Handles clicks on the all-orders page, with the variant choosing the action. Variant 0 reacts to
 * the current screen state: a no-data state opens its button deep link, and the empty state resets
 * the scroll listener and then calls loadOrders(1). Variant 1 and any other value open the orders
 * filter sheet with bundle type 2 or 1. They do so only when the header carries the matching
 * date-type or status-type list.
 */
package app.inject;

import android.view.View;

import app.helper.BundleFactory;
import navigation.NavigationHelper;
import app.order2.NoData;
import app.order2.OrderHeaderModel;
import app.text2.Futures;
import app.ui.sheet.NavigationAction;

import com.rallemex.rallemex.R;
import com.rallemex.rallemex.ui.order.list.AllOrdersPageFragment;
import com.rallemex.rallemex.ui.order.list.AllOrdersViewModel;

import java.util.List;

import kotlin.Pair;

public final class FilterClickListener implements View.OnClickListener {
    public final int variant;
    public final AllOrdersPageFragment fragment;

    public FilterClickListener(AllOrdersPageFragment fragment, int variant) {
        this.variant = variant;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        List list = null;
        AllOrdersPageFragment fragment = this.fragment;
        switch (this.variant) {
            case 0:
                // The page state may be null, and then the click does nothing. States other than
                // NoDataState and EmptyState are ignored too.
                AllOrdersViewModel.OrdersScreenState pageState = fragment.getOrdersViewModel().getState().getValue();
                if (pageState != null) {
                    if (pageState instanceof AllOrdersViewModel.OrdersScreenState.NoDataState) {
                        NoData noData = ((AllOrdersViewModel.OrdersScreenState.NoDataState) pageState).getNoData();
                        if (noData != null) {
                            String buttonLinkValue = noData.getButtonLink();
                            if (buttonLinkValue != null) {
                                Futures.navigateToDeepLink$default(NavigationHelper.getCurrentEntry(fragment), buttonLinkValue, null, false, false, false, null, 62);
                            }
                        }
                    } else if (pageState.equals(AllOrdersViewModel.OrdersScreenState.EmptyState.INSTANCE)) {
                        // The reset runs before loadOrders(1), so the listener's state is already
                        // cleared when the new load starts.
                        fragment.getScrollListener().resetState();
                        fragment.getOrdersViewModel().loadOrders(1);
                    }
                }
                return;
            case 1:
                OrderHeaderModel headerModel = fragment.getOrdersViewModel().getHeader();
                // The sheet opens only when a header exists and its date-type list is non-null, so
                // an empty list still opens it. The "type" key is the one
                // OrdersFilterSheetArgs.fromBundle reads back.
                if ((headerModel != null ? headerModel.getOrderDateTypes() : list) != null) {
                    NavigationHelper.getCurrentEntry(fragment).navigate(new NavigationAction(R.id.ordersFilterSheet, BundleFactory.create(new Pair("type", 2))));
                }
                return;
            default:
                OrderHeaderModel headerModel2 = fragment.getOrdersViewModel().getHeader();
                // This is the same check on the status-type list; this default branch sends type
                // 1.
                if ((headerModel2 != null ? headerModel2.getOrderStatusTypes() : list) != null) {
                    NavigationHelper.getCurrentEntry(fragment).navigate(new NavigationAction(R.id.ordersFilterSheet, BundleFactory.create(new Pair("type", 1))));
                }
                return;
        }
    }
}
