/*
 * Handles a successful remove-product response on an RxJava stream by updating the held view
 * model's list and its event stream.
 */
package com.rallemex.rallemex.order.update;

import io.reactivex.functions.Consumer;

import app.model6.ResponseOrderItemsExtraProduct;

import order.update.OrderUpdateViewModel;
import order.update.OrderUpdateViewModelKt;
import order.update.SuccessToastAction;

/** Removes the additional product locally and posts the server's success message. */
public final class RemoveProductConsumer implements Consumer {
    public final OrderUpdateViewModel viewModel;
    /**
     * The position is fixed at creation, so it must still point at the same product when the
     * response arrives.
     */
    public final int productPosition;

    public RemoveProductConsumer(OrderUpdateViewModel orderUpdateViewModel, int productPosition) {
        this.viewModel = orderUpdateViewModel;
        this.productPosition = productPosition;
    }

    @Override
    public final void accept(Object response) {
        ResponseOrderItemsExtraProduct responseOrderItemsExtraProduct = (ResponseOrderItemsExtraProduct) response;
        OrderUpdateViewModelKt.removeAdditionalProduct(this.viewModel, this.productPosition);
        // LiveData.setValue must run on the main thread, so this consumer has to receive its
        // values there.
        this.viewModel.getEventLiveData().setValue(new SuccessToastAction(responseOrderItemsExtraProduct.getSuccessMessageValue()));
    }
}
