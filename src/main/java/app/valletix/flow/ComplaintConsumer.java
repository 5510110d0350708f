/*
 * Receives RxJava results for the ValleTix view model, choosing by kind how to apply them. Kind 0
 * takes a complaint post result and posts a message built from its status and text to postResult.
 * Any other kind takes a successful API result, saves its image upload detail on the view model
 * and refreshes the complaint state from its order and product fields.
 */
package app.valletix.flow;

import androidx.lifecycle.MutableLiveData;

import io.reactivex.functions.Consumer;

import app.model6.CustomerComplaintPostResult;
import app.model6.ImageUploadDetail;
import app.ui3.BoolUtils;
import com.rallemex.rallemex.ui.valletix.ValleTixViewModel;
import results.ApiResult;

public final class ComplaintConsumer implements Consumer {
    public final int kind;
    public final ValleTixViewModel viewModel;

    public ComplaintConsumer(ValleTixViewModel valleTixViewModel, int kind) {
        this.kind = kind;
        this.viewModel = valleTixViewModel;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                {
                    CustomerComplaintPostResult postResult = (CustomerComplaintPostResult) obj;
                    // Both message objects carry the same text; BoolUtils.select receives the
                    // status with them, and its return is what postResult gets.
                    this.viewModel.postResult.setValue(BoolUtils.select(postResult.getStatus(),
                            new SuccessMessage(postResult.getMessage()), new ErrorMessage(postResult.getMessage())));
                    return;
                }
            default:
                {
                    ApiResult.Success result = (ApiResult.Success) obj;
                    ImageUploadDetail detail = result.getData().getProduct().getDetail();
                    ValleTixViewModel viewModel = this.viewModel;
                    // uploadDetail is set before state changes, so observers notified by setValue
                    // can already read the new detail.
                    viewModel.uploadDetail = detail;
                    MutableLiveData state = viewModel.state;
                    ComplaintState current = (ComplaintState) state.getValue();
                    // When state has no value it is set to null; otherwise ComplaintState.copy
                    // builds a state from the current one with the detail title, order id, product
                    // name, image URL and delivery date, plus null, false and 96 as given.
                    state.setValue(current != null
                            ? ComplaintState.copy(current, result.getData().getProduct().getDetail().getTitle(),
                            result.getData().getOrderId(), result.getData().getProduct().getName(),
                            result.getData().getProduct().getImageUrl(), result.getData().getDeliveryDate(), null,
                            false, 96) : null);
                    return;
                }
        }
    }
}
