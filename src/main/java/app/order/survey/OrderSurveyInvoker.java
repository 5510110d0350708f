/*
 * Supplies one of two values for OrderSurveyFragment, chosen by n. With n = 0 invoke builds a new
 * OrderSurveyScrollListener for the fragment and returns it; any other n navigates from the
 * current entry to the account screen and returns Done.INSTANCE. Each call with n = 0 yields a
 * fresh listener rather than a cached one.
 */
package app.order.survey;

import com.rallemex.rallemex.R;
import com.rallemex.rallemex.ui.order.survey.OrderSurveyFragment;

import app.text2.NavigationUtils;

import callbacks.Invokable;

import common.Done;

import navigation.NavigationHelper;

import props.PropertyRef;

public final class OrderSurveyInvoker implements Invokable {
    public final OrderSurveyFragment fragment;
    public final int n;

    public OrderSurveyInvoker(OrderSurveyFragment orderSurveyFragment, int n) {
        this.n = n;
        this.fragment = orderSurveyFragment;
    }

    @Override
    public final Object invoke() {
        Object obj;
        switch (this.n) {
            case 0:
                PropertyRef[] properties = OrderSurveyFragment.properties;
                obj = new OrderSurveyScrollListener(this.fragment);
                break;
            default:
                PropertyRef[] fragmentProperties = OrderSurveyFragment.properties;
                NavigationUtils.navigateTo(NavigationHelper.getCurrentEntry(this.fragment), R.id.accountFragment, 0, 26);
                Done unit = Done.INSTANCE;
                obj = unit;
                break;
        }
        return obj;
    }
}
