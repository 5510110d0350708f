/*
 * Produces a new OrderUpdateAdapter on every invoke and binds its events to the
 * OrderUpdateFragment's onHandleAdapterEvent. The adapter is tied to the fragment instance passed
 * in, so its events always reach that same fragment.
 */
package com.rallemex.rallemex.order.update;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

import order.update.OrderUpdateAdapter;

public final class OrderUpdateAdapterFactory implements Function0 {
    public final OrderUpdateFragment fragment;

    public OrderUpdateAdapterFactory(OrderUpdateFragment orderUpdateFragment) {
        this.fragment = orderUpdateFragment;
    }

    @Override
    public final Object invoke() {
        KProperty[] properties = OrderUpdateFragment.bindingProperties;
        OrderUpdateFragment orderUpdateFragment = this.fragment;
        return new OrderUpdateAdapter(new OrderUpdateFragment$adapter$2$1(1, orderUpdateFragment, OrderUpdateFragment.class, "onHandleAdapterEvent", "onHandleAdapterEvent(Lcom/rallemex/rallemex/order/update/OrderUpdateAdapter$Event;)V", 0));
    }
}
