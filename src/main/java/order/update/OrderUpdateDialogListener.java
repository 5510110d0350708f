/*
 * Dialog click handler that asks the view model's keep-order use case to act on the product at a
 * fixed position, sending the outcome to a RemoveProductConsumer for that same position.
 */
package order.update;

import android.content.DialogInterface;

import com.rallemex.rallemex.order.update.OrderUpdateFragment;
import com.rallemex.rallemex.order.update.RemoveProductConsumer;

import api.request.ProductInfoUseCase;

public final class OrderUpdateDialogListener implements DialogInterface.OnClickListener {

    public final OrderUpdateFragment fragment;
    public final int position;

    public OrderUpdateDialogListener(OrderUpdateFragment orderUpdateFragment, int position) {
        this.fragment = orderUpdateFragment;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        OrderUpdateViewModel viewModel = this.fragment.getViewModel();
        ProductInfoUseCase.Request request = new ProductInfoUseCase.Request(this.position, viewModel.getSubtitle(), viewModel.getErrorMessage());
        // The clicked button is ignored, so every button runs this; the returned subscription is
        // handed to the view model's addDisposable.
        viewModel.addDisposable(viewModel.getKeepOrderUseCase().execute(request, new RemoveProductConsumer(viewModel, this.position)));
    }
}
