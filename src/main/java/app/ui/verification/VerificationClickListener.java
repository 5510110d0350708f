/*
 * Handles clicks in the order verification dialog, with kind choosing the action. Kind 0 checks
 * that the pin view is full, then clears the error and sends the order id, the entered text and
 * the customer id through the view model's CheckCustomerPhoneUseCase; a short pin turns the pin
 * lines red instead. Any other kind records a not-verified result in the dialog's ResultStore and
 * pops the navigation back stack.
 */
package app.ui.verification;

import android.text.Editable;
import android.view.View;

import com.rallemex.rallemex.R;
import com.rallemex.rallemex.network.usecases.customer.CheckCustomerPhoneUseCase;
import com.rallemex.rallemex.ui.order.security.OrderVerification;
import com.rallemex.rallemex.ui.order.security.OrderVerificationDialog;
import com.rallemex.rallemex.ui.order.security.OrderVerificationViewModel;

import app.ui3.ResultStore;
import dialogs.VerificationDialogCompanion;
import listeners.ResultCallback;
import navigation.NavigationHelper;

import kotlin.Pair;

public final class VerificationClickListener implements View.OnClickListener {
    public final int kind;
    public final OrderVerificationDialog dialog;

    public VerificationClickListener(OrderVerificationDialog orderVerificationDialog, int kind) {
        this.kind = kind;
        this.dialog = orderVerificationDialog;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        OrderVerificationDialog orderVerificationDialog = this.dialog;
        switch (kind) {
            case 0:
                {
                    VerificationDialogCompanion companion = OrderVerificationDialog.Companion;
                    // A null text counts as length 0; with a 6-item pin view, 4 typed digits give
                    // 4 against 6 and take the else branch.
                    CharSequence text = orderVerificationDialog.getBinding().pinView.getText();
                    // Only verify once every digit of the pin has been entered
                    if ((text != null ? text.length() : 0) == orderVerificationDialog.getBinding().pinView.getItemCount()) {
                        String phone = null;
                        // Clears any earlier error before the new check runs.
                        orderVerificationDialog.showError(null);
                        OrderVerificationViewModel viewModel = (OrderVerificationViewModel) orderVerificationDialog.viewModel.getValue();
                        Editable editable = orderVerificationDialog.getBinding().pinView.getText();
                        if (editable != null) {
                            phone = editable.toString();
                        }
                        // Null editable text is sent as an empty string, so Params never receives
                        // null.
                        if (phone == null) {
                            phone = "";
                        }
                        VerificationArgs args = viewModel.args;
                        // Without args the click stops after clearing the error, and no request is
                        // made.
                        if (args != null) {
                            OrderVerification verification = args.verification;
                            // The returned disposable goes to viewModel.addDisposable; a
                            // ResultCallback with code 3 and the view model receives the outcome.
                            viewModel.addDisposable(viewModel.checkCustomerPhoneUseCase.execute(
                                    new CheckCustomerPhoneUseCase.Params(verification.orderId, phone, verification.customerId),
                                    new ResultCallback(3, viewModel)));
                        }
                    } else {
                        // An incomplete pin sends nothing; only the line color changes to cs_red.
                        orderVerificationDialog.getBinding().pinView.setLineColor(orderVerificationDialog.requireContext().getColor(R.color.cs_red));
                    }
                    return;
                }
            default:
                {
                    VerificationDialogCompanion companion = OrderVerificationDialog.Companion;
                    ResultStore resultStore = (ResultStore) orderVerificationDialog.resultStore.getValue();
                    Pair[] pairs = new Pair[1];
                    Boolean verified = Boolean.FALSE;
                    // The single pair sets Verified to false under the
                    // OrderVerificationDialog.Result key.
                    pairs[0] = new Pair<>("OrderVerificationDialog.Result.Verified", verified);
                    resultStore.setResult("OrderVerificationDialog.Result", pairs);
                    // The result is stored first, so it is already set when the dialog is popped.
                    NavigationHelper.findNavController(orderVerificationDialog).popBackStack();
                    return;
                }
        }
    }
}
