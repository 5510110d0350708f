/*
 * Acts as an RxJava Consumer that takes each emitted order update model and passes it, together
 * with the held view model, to the handleOrderItem helper.
 */
package com.rallemex.rallemex.order.update;

import io.reactivex.functions.Consumer;

import app.model6.OrderUpdateModel;

import order.update.OrderUpdateViewModel;
import order.update.OrderUpdateViewModelKt;

public final class OrderItemConsumer implements Consumer {
    public final OrderUpdateViewModel viewModel;

    public OrderItemConsumer(OrderUpdateViewModel orderUpdateViewModel) {
        this.viewModel = orderUpdateViewModel;
    }

    @Override
    public final void accept(Object value) {
        // The cast throws a ClassCastException if the stream emits any other type.
        OrderUpdateModel orderUpdateModel = (OrderUpdateModel) value;
        OrderUpdateViewModelKt.handleOrderItem(this.viewModel, orderUpdateModel);
    }
}
