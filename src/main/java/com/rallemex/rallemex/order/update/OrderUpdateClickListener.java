package com.rallemex.rallemex.order.update;

import android.view.View;

import order.update.KeepOrderEvent;
import order.update.KeepOrderState;
import order.update.OrderUpdateAdapter;

/** Forwards a click on a keep-order button to the adapter's click callback. */
public final class OrderUpdateClickListener implements View.OnClickListener {
    public final OrderUpdateAdapter adapter;
    public final KeepOrderState state;

    public OrderUpdateClickListener(OrderUpdateAdapter orderUpdateAdapter, KeepOrderState keepOrderState) {
        this.adapter = orderUpdateAdapter;
        this.state = keepOrderState;
    }

    /**
     * Reads state.button at click time from the state captured at construction. Rebinding a row
     * needs a new listener, or clicks report the old state.
     */
    @Override
    public final void onClick(View view) {
        this.adapter.clickListener.invoke(new KeepOrderEvent(this.state.getButton()));
    }
}
