/*
 * RxJava consumer that copies received data into the payment view model's observable fields; the
 * action id decides which kind of value it expects and which fields it sets.
 */
package app.checkout.payment;

import com.rallemex.data.models.CsContractModel;

import com.rallemex.rallemex.ui.checkout.payment.PaymentViewModel;

import app.ui3.LiveDataExtensionsKt;

import app.model6.ContactPermissions;

import io.reactivex.functions.Consumer;

public final class PaymentContractConsumer implements Consumer {
    public final int actionId;
    public final PaymentViewModel viewModel;

    public PaymentContractConsumer(int i, PaymentViewModel paymentViewModel) {
        this.actionId = i;
        this.viewModel = paymentViewModel;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.actionId;
        PaymentViewModel paymentViewModel = this.viewModel;
        // Ids 0 and 1 expect a CsContractModel and set the personal data or contract permission
        // through setOrPostValue. Any other id expects ContactPermissions. A value of another type
        // throws ClassCastException at the cast.
        switch (i) {
            case 0:
                LiveDataExtensionsKt.setOrPostValue(paymentViewModel.personalDataPermission, ((CsContractModel) obj).getPersonelDataPermission());
                return;
            case 1:
                LiveDataExtensionsKt.setOrPostValue(paymentViewModel.contractPermission, ((CsContractModel) obj).getPermission());
                return;
            default:
                ContactPermissions contactPermissions = (ContactPermissions) obj;
                // The required flags hold the negation of the granted flags; for example,
                // isPermittedDataAlias true sets dataPermissionRequired to false.
                paymentViewModel.dataPermissionRequired.setValue(!contactPermissions.isPermittedDataAlias());
                paymentViewModel.generalPermissionRequired.setValue(!contactPermissions.isGeneralAlias());
                return;
        }
    }
}
