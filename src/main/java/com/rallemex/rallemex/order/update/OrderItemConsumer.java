package com.rallemex.rallemex.order.update;

import androidx.lifecycle.N;

import f40.AB;

import io.reactivex.functions.Consumer;

import app.model6.OrderUpdateModel;

import order.update.OrderUpdateViewModel;

/**
 * Hands each emitted order model, together with the view model, to handleOrderItem.
 */
public final class OrderItemConsumer implements Consumer {
    public final OrderUpdateViewModel viewModel;

    public OrderItemConsumer(OrderUpdateViewModel orderUpdateViewModel) {
        this.viewModel = orderUpdateViewModel;
    }

    @Override
    public final void accept(Object obj) {
        // An emission that is not an OrderUpdateModel fails this cast with ClassCastException.
        OrderUpdateModel orderUpdateModel = (OrderUpdateModel) obj;
        OrderUpdateViewModel orderUpdateViewModel = this.viewModel;
        AB.n(N.d(orderUpdateViewModel), null, null, new OrderUpdateViewModel$handleOrderItem$1(orderUpdateModel, orderUpdateViewModel, null), 3);
    }
}
