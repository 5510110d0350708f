/*
 * RxJava consumer for the order update view model whose id picks how a use-case result is cast and
 * turned into an event on the view model's event live data. Id 0 opens personalization, id 2
 * stores and opens the contract's faq, and id 1 and every other id post a success toast, then call
 * submitOrderUpdate(false). A result of the wrong class for the id fails its cast with
 * ClassCastException.
 */
package order.update;

import com.rallemex.data.models.CsContractModel;

import app.model6.DateInformation;
import app.model6.DeliveryResponse;
import app.navigation.directions.TorviTraFragmentAction;
import app.torvitra.FromOrder;
import app.order2.ReserveOrderResponse;
import api.request.CustomizationRepository;

import io.reactivex.functions.Consumer;

public final class PersonalizeConsumer implements Consumer {
    public final int id;
    public final OrderUpdateViewModel viewModel;

    public PersonalizeConsumer(OrderUpdateViewModel viewModel, int id) {
        this.id = id;
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object result) {
        switch (this.id) {
            case 0:
                CustomizationRepository.Response response = (CustomizationRepository.Response) result;
                // FromOrder gets the error message and subtitle first, then the customizations,
                // the product name and a one-element list holding the product image.
                viewModel.getEventLiveData().setValue(new OpenPersonalize(
                        new TorviTraFragmentAction(new FromOrder(
                                viewModel.getErrorMessage(),
                                viewModel.getSubtitle(),
                                response.getCustomizations(),
                                response.getProduct().getName(),
                                kotlin.collections.CollectionsKt.listOf(response.getProduct().getImage())
                        ))));
                break;
            case 1:
                DeliveryResponse deliveryResponse = (DeliveryResponse) result;
                DateInformation dateInformation = deliveryResponse.getDateInformation();
                // A null dateInformation or a null message falls back to an empty toast text.
                String messageAlt = dateInformation != null ? dateInformation.getMessage() : null;
                viewModel.getEventLiveData().setValue(new SuccessToastAction(messageAlt == null ? "" : messageAlt));
                viewModel.submitOrderUpdate(false);
                break;
            case 2:
                CsContractModel contract = (CsContractModel) result;
                String faqValue = contract.getFaq();
                // Stored before posting, so OrderUpdateTask finds a non-empty title next time and
                // skips the contract fetch.
                viewModel.setTitle(faqValue);
                viewModel.getEventLiveData().setValue(new OpenSssAction(faqValue));
                return;
            default:
                ReserveOrderResponse reserveResponse = (ReserveOrderResponse) result;
                viewModel.getEventLiveData().setValue(new SuccessToastAction(reserveResponse.component1()));
                viewModel.submitOrderUpdate(false);
                break;
        }
    }
}
