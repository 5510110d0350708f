/*
 * Function0 callback for the order update fragment whose id picks the work: id 0 returns a linear
 * layout manager built with false, and any other id posts an OpenSssAction for the view model's
 * title, first fetching the contract if needed, and returns Unit.
 */
package order.update;

import com.rallemex.rallemex.network.usecases.contents.CustomerContractUseCase;
import com.rallemex.rallemex.order.update.OrderUpdateFragment;

import app.ui3.RecyclerViews;

import kotlin.Unit;

public final class OrderUpdateTask implements kotlin.jvm.functions.Function0<Object> {
    public final int id;
    public final OrderUpdateFragment fragment;

    public OrderUpdateTask(OrderUpdateFragment orderUpdateFragment, int id) {
        this.id = id;
        this.fragment = orderUpdateFragment;
    }

    @Override
    public final Object invoke() {
        OrderUpdateFragment orderUpdateFragment = this.fragment;
        switch (this.id) {
            case 0:
                return RecyclerViews.createLinearLayoutManager(orderUpdateFragment, false);
            default:
                OrderUpdateViewModel viewModel = orderUpdateFragment.getViewModel();
                // A non-empty title works as a cache: PersonalizeConsumer with id 2 stores the
                // fetched contract's faq as the title, so only calls made while the title is empty
                // send the request.
                if (viewModel.getTitle().length() > 0) {
                    viewModel.getEventLiveData().setValue(new OpenSssAction(viewModel.getTitle()));
                } else {
                    viewModel.getContractUseCase().execute(new CustomerContractUseCase.ContractRequest(), new PersonalizeConsumer(viewModel, 2));
                }
                return Unit.INSTANCE;
        }
    }
}
