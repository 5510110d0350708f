/*
 * Handles four kinds of results for the where-to-go sheet through one Function1 chosen by the int
 * selector, and always returns Unit. Selector 0 applies a picked address to the view model; on
 * null it clears the model fields and the form and focuses the recipient name. Selector 1 applies
 * the first receiver from a loaded model when the pair's flag is true. Selector 2 reacts to a
 * checkout response by showing its message, storing a receiver update and dismissing the sheet.
 * Other selectors accept only NextAvailableProduct and show a dialog.
 */
package app.address;

import com.rallemex.rallemex.network.model.Address;
import com.rallemex.rallemex.ui.checkout.whereToGo.WhereToGoSingleSheet;

import api.retry.CheckoutRepository;

import app.functional.DispatchLambda;

import dialogs.DialogHelper;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.model6.ReceiverAddressModel;
import app.model6.ReceiverModel;

import receiver.ReceiverUpdate;


import app.ui3.ResultStore;
import ui.form.errors.ErrorSnackbars;

import app.text2.Futures;

public final class WhereToGoSingleSheetCallback implements Function1 {

    // selects which of the merged callback bodies runs
    public final int classId;
    public final WhereToGoSingleSheet sheet;

    public WhereToGoSingleSheetCallback(WhereToGoSingleSheet whereToGoSingleSheet, int classId) {
        this.classId = classId;
        this.sheet = whereToGoSingleSheet;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p1) {
        int classId = this.classId;
        Unit unit = Unit.INSTANCE;
        WhereToGoSingleSheet sheet = this.sheet;
        switch (classId) {
            case 0: {
                Address address = (Address) p1;
                WhereToGoSingleSheet.Companion demandRepository = WhereToGoSingleSheet.Companion;
                if (address != null) {
                    sheet.getViewModel().updateAddressFields(address);
                    break;
                } else {
                    sheet.getViewModel().updateAddressFields(null);
                    AddressFormHelper.clearForm(sheet.getBinding().singleView);
                    sheet.getBinding().singleView.recipientNameInput.requestFocus();
                    break;
                }
            }
            case 1: {
                Pair pair = (Pair) p1;
                WhereToGoSingleSheet.Companion demandRepository = WhereToGoSingleSheet.Companion;
                // pair.a is the flag and pair.b the receiver model; a false flag leaves the state
                // untouched. When the flag is true, get(0) needs at least one address in the list.
                if (((Boolean) pair.a).booleanValue()) {
                    sheet.getViewModel().applyUiState((ReceiverModel) ((ReceiverAddressModel) pair.b).getAddresses().get(0));
                    break;
                }
                break;
            }
            case 2: {
                CheckoutRepository.Response response = (CheckoutRepository.Response) p1;
                WhereToGoSingleSheet.Companion demandRepository = WhereToGoSingleSheet.Companion;
                sheet.showEmptyState();
                // The snackbar text is the response's success message alias, anchored to the
                // sheet's snackbar anchor.
                ErrorSnackbars.showSnackbar(sheet, response.getSuccessMessageAlias(), null, sheet.getSnackbarAnchor(), 2);
                sheet.showEmptyState();
                ResultStore resultStore = sheet.getResultStore();
                Object result;
                // Reading the recipient name is wrapped so a thrown failure becomes a
                // Result.Failure instead of escaping. Only that failure leads to the empty-string
                // fallback below, since String.valueOf itself never returns null.
                try {
                    result = String.valueOf(sheet.getBinding().singleView.recipientNameInput.getText());
                } catch (Throwable e) {
                    result = ResultKt.createFailure(e);
                }
                if (result instanceof Result.Failure) {
                    result = null;
                }
                String str = (String) result;
                if (str == null) {
                    str = "";
                }
                // The update pairs the recipient name with the response's address and location
                // name aliases under the order request key. It is stored before the sheet is
                // dismissed.
                resultStore.putResultPairs("WhereToGoSingleSheet_Request_Order", new Pair[]{new Pair("WhereToGoSingleSheet_Receiver_Update", new ReceiverUpdate(str, response.getAddressAlias(), response.getLocationNameAlias()))});
                Futures.dismiss(sheet);
                break;
            }
            default: {
                WhereToGoResult whereToGoResult = (WhereToGoResult) p1;
                WhereToGoSingleSheet.Companion demandRepository = WhereToGoSingleSheet.Companion;
                // Any WhereToGoResult other than NextAvailableProduct throws
                // NoWhenBranchMatchedException, so a new result kind needs its own branch here.
                if (!(whereToGoResult instanceof NextAvailableProduct)) {
                    throw new NoWhenBranchMatchedException();
                }
                // The dialog action is a selector-24 DispatchLambda that carries both the result
                // and the sheet.
                DialogHelper.showDialog(sheet, false, true, new DispatchLambda(24, whereToGoResult, sheet), 5);
                break;
            }
        }
        return unit;
    }
}
