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

import java.util.List;

import kotlin.Pair;

/**
 * One listener for three buttons, picked by variant. 0 handles the empty or no-data page action. 1
 * opens the filter sheet with type 2 for order dates, and any other value opens it with type 1 for
 * order statuses.
 */
public final class FilterClickListener implements View.OnClickListener {
    public final int variant;
    public final AllOrdersPageFragment fragment;

    public FilterClickListener(AllOrdersPageFragment allOrdersPageFragment, int i) {
        this.variant = i;
        this.fragment = allOrdersPageFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.variant;
        List list = null;
        AllOrdersPageFragment fragment = this.fragment;
        switch (i) {
            case 0:
                AllOrdersPageFragment.Companion companion = AllOrdersPageFragment.Companion;
                // The page state may be null, and then the click does nothing. States other than
                // SelectionMapper and EmptyContent are ignored too.
                PageState pageState = (PageState) fragment.getOrdersViewModel().pageLiveData.d();
                if (pageState != null) {
                    if (pageState instanceof SelectionMapper) {
                        NoData noData = ((SelectionMapper) pageState).noData;
                        if (noData != null) {
                            String buttonLinkValue = noData.getButtonLinkValue();
                            // The deep link comes from the no-data model. A missing model or a
                            // missing link makes the click a no-op.
                            if (buttonLinkValue != null) {
                                Futures.navigateToDeepLink$default(NavigationHelper.getCurrentEntry(fragment), buttonLinkValue, null, false, false, false, null, 62);
                            }
                        }
                    } else if (pageState.equals(EmptyContent.INSTANCE)) {
                        ((OrdersScrollListener) fragment.scrollListener.getValue()).onFirstLoad();
                        // The scroll listener is reset before page 1 is requested again, so its
                        // paging state starts over with this reload.
                        fragment.getOrdersViewModel().load(1);
                    }
                }
                return;
            case 1:
                AllOrdersPageFragment.Companion companion2 = AllOrdersPageFragment.Companion;
                OrderHeaderModel headerModel = fragment.getOrdersViewModel().headerModel;
                // The sheet opens only when the header model exists and has date types. A null
                // model or a null list leaves the click without effect.
                if ((headerModel != null ? headerModel.getOrderDateTypesValue() : list) != null) {
                    NavigationHelper.getCurrentEntry(fragment).navigate(new NavigationAction(R.id.ordersFilterSheet, BundleFactory.create(new Pair("type", 2))));
                }
                return;
            default:
                AllOrdersPageFragment.Companion companion3 = AllOrdersPageFragment.Companion;
                OrderHeaderModel headerModel2 = fragment.getOrdersViewModel().headerModel;
                // Same guard as the date filter, but checking status types.
                if ((headerModel2 != null ? headerModel2.getOrderStatusTypesValue() : list) != null) {
                    NavigationHelper.getCurrentEntry(fragment).navigate(new NavigationAction(R.id.ordersFilterSheet, BundleFactory.create(new Pair("type", 1))));
                }
                return;
        }
    }
}
