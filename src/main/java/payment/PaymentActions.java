/*
 * Runs one of two payment steps for a PaymentFragment. Kind 0 hides the keyboard and passes a new
 * kind-1 action, over the same fragment and item, to runIfTermsAccepted. Any other kind builds a
 * PayRequestModel from the item's payment type, the device id and the session label, and submits
 * it through the fragment's view model. Both kinds return Unit.
 */
package payment;

import com.rallemex.rallemex.network.model.PaymentTypeItem;
import com.rallemex.rallemex.ui.checkout.payment.PaymentFragment;
import com.rallemex.rallemex.ui.checkout.payment.PaymentViewModel;

import app.callbacks4.DeviceInfo;

import app.checkout.SessionStore;

import app.model6.PayRequestModel;

import app.token.OtherState;

import app.util3.CommonUtils;

import core.Unit;

public final class PaymentActions implements callbacks.Function0 {
    public final int kind;
    public final PaymentFragment fragment;
    public final OtherState item;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                var fragment = this.fragment;
                CommonUtils.hideKeyboard(fragment);
                // The submission is not run here; when it runs is left to runIfTermsAccepted.
                fragment.runIfTermsAccepted(new PaymentActions(fragment, this.item, 1));
                break;
            }
            default: {
                PaymentFragment paymentFragment = this.fragment;
                PaymentViewModel viewModel17 = paymentFragment.getViewModel17();
                PaymentTypeItem paymentType = this.item.paymentType;
                String systemName2 = paymentType.getSystemName2();
                String deviceId = DeviceInfo.getDeviceId();
                String subPaymentId2 = paymentType.getSubPaymentId2();
                String label = SessionStore.INSTANCE.getLabel();
                // Only the system name, device id, sub-payment id and label are filled; the other
                // request fields are passed as null or false.
                viewModel17.submitPayment(paymentType, new PayRequestModel(systemName2, null, null, null, deviceId, null, null, subPaymentId2, label, null, false, 1646, null));
            }
        }
        return Unit.INSTANCE;
    }

    public PaymentActions(PaymentFragment paymentFragment, OtherState otherState, int i) {
        this.kind = i;
        this.fragment = paymentFragment;
        this.item = otherState;
    }
}
