/*
 * Zero-argument callback bound to a SenderInfoSheet, with three behaviors chosen by kind. Kind 0
 * returns the sheet's argument Bundle and fails fast if it is absent. Kind 1 hides the keyboard,
 * then passes the shared view model's stored result code and message to AppHelpers.handleResult,
 * with a kind-2 instance as the follow-up. Kind 2 reads the form's text inputs and selector keys
 * into customer and billing models. It then launches the repository's sender-info update through
 * the sheet's view model.
 */
package app.garvadex.sender;

import android.os.Bundle;

import com.rallemex.rallemex.ui.senderinfo.SenderInfoSheet;

import kotlin.jvm.functions.Function0;

import app.checkout.payment.DispatchAdapter;

import app.helper.AppHelpers;

import lang.Unit;

import com.rallemex.rallemex.network.model.SenderInfoBillModel;
import com.rallemex.rallemex.network.model.SenderInfoCustomerModel;
import com.rallemex.rallemex.network.model.SenderInfoModel;
import app.model6.TaxInfoModel;
import app.model6.UpdateSenderInfoRequest;

import tags.CollectionDetailTag;

import app.util3.CommonUtils;

public final class SenderInfoAction implements Function0 {

    public final int kind;

    public final SenderInfoSheet sheet;

    public SenderInfoAction(SenderInfoSheet senderInfoSheet, int i) {
        this.kind = i;
        this.sheet = senderInfoSheet;
    }

    @Override // callbacks.Function0
    public final Object invoke() {
        SenderInfoSheet senderInfoSheet = this.sheet;
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                Bundle arguments = senderInfoSheet.getArguments();
                if (arguments != null) {
                    return arguments;
                }
                // Throws IllegalStateException naming the sheet, so callers of kind 0 never
                // receive null.
                throw new IllegalStateException("Fragment ".concat(senderInfoSheet + " has null arguments"));
            case 1:
                CommonUtils.hideKeyboard(senderInfoSheet);
                CollectionDetailTag collectionDetailTag = SenderInfoSheet.Companion;
                // The kind-2 instance is only handed over here; whether and when it runs is
                // decided inside handleResult.
                AppHelpers.handleResult(senderInfoSheet, senderInfoSheet.getSharedViewModel().senderInfo.resultCode, senderInfoSheet.getSharedViewModel().senderInfo.resultMessage, new SenderInfoAction(senderInfoSheet, 2));
                return unit;
            default:
                CollectionDetailTag collectionDetailTag2 = SenderInfoSheet.Companion;
                String str = senderInfoSheet.getSharedViewModel().senderInfo.orderId;
                String str2 = senderInfoSheet.getSharedViewModel().senderInfo.orderNumber;
                // String.valueOf turns a null getText() into the literal text "null" rather than
                // failing. Fields left null are passed to the constructor as given.
                SenderInfoCustomerModel senderInfoCustomerModel = new SenderInfoCustomerModel(null, String.valueOf(senderInfoSheet.getBinding().emailInput.getText()), null, null, null, String.valueOf(senderInfoSheet.getBinding().nameInput.getText()), String.valueOf(senderInfoSheet.getBinding().surnameInput.getText()), null, null, 413, null);
                // Selector keys are passed unconverted, so an empty city, district or neighborhood
                // selection reaches the request as whatever getKey returns.
                SenderInfoBillModel senderInfoBillModel = new SenderInfoBillModel(String.valueOf(senderInfoSheet.getBinding().addressInput.getText()), new TaxInfoModel(String.valueOf(senderInfoSheet.getBinding().taxOfficeInput.getText()), String.valueOf(senderInfoSheet.getBinding().taxNumberInput.getText())), senderInfoSheet.getBinding().citySelector.getKey(), senderInfoSheet.getBinding().districtSelector.getKey(), senderInfoSheet.getBinding().neighborhoodSelector.getKey());
                SenderInfoViewModel viewModel = senderInfoSheet.getViewModel();
                // The request pairs the stored order id and number with the collected form. The
                // DispatchAdapter receives this view model, and launch receives whatever
                // updateSenderInfo returns.
                viewModel.launch(viewModel.repository.updateSenderInfo(new UpdateSenderInfoRequest(str, str2, new SenderInfoModel(senderInfoCustomerModel, senderInfoBillModel)), new DispatchAdapter(20, viewModel)));
                return unit;
        }
    }
}
