/*
 * Packs many unrelated one-argument callbacks into a single Function1 class. Each branch casts
 * target and the argument to the types it expects, so passing the wrong kind for a target throws
 * ClassCastException. Branches that only act return Unit, kind 3 returns true, and kinds 5, 7 and
 * 8 return a stored or newly built object. Any kind outside 0 to 8 runs the sender info branch.
 */
package app.additionalproduct

import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import app.alerter.ActionDispatcher
import app.basket2.RemoveOp
import app.checkout.payment.PaymentRequirement
import app.garvadex.sender.Success
import app.model6.UpdateSenderInfoResponse
import navigation.NavigationHelper
import app.text2.Futures
import app.textview.RectUtils
import app.token.InstallmentRequest
import app.token.InstantTransfer
import com.base.widget.CSAlertView
import com.base.widget.CSCheckBox
import com.base.widget.CSSwitchMaterial
import com.base.widget.CsDemanView
import com.base.widget.DropDownTextView
import com.rallemex.rallemex.network.model.PaymentTypeItem
import com.rallemex.rallemex.network.usecases.checkout.payment.InstallmentCalculateGetUseCase
import com.rallemex.rallemex.ui.checkout.payment.CreditCartExpirationVerificationSheet
import com.rallemex.rallemex.ui.senderinfo.SenderInfoSheet
import com.rallemex.data.models.AbsDropDownModel
import androidx.navigation.Navigation
import ui.form.errors.ErrorSnackbars
import validation.FormValidator

/** Shared callback; [kind] selects which action runs on [target]. */
class LambdaFunction(
    val kind: Int,
    val target: Any,
) : Function1<Any, Any> {
    override fun invoke(any1: Any): Any {
        when (this.kind) {
            0->{
                val alertView: CSAlertView = this.target as CSAlertView;
                // Puts the alert view's stored text into the TextView passed in, along with an
                // ActionDispatcher created with 4.
                RectUtils.setAlertText(any1 as TextView, alertView.state.text, ActionDispatcher(4));
                return Unit;
            }
            // any1 must be a Boolean. Nothing happens when no change listener is set.
            1->{
                (this.target as CSCheckBox).onChangeListener?.invoke((any1 as Boolean));
                return Unit;
            }
            2->{
                // The argument is the anchor view, passed along with the switch.
                CSSwitchMaterial.showTooltip(this.target as CSSwitchMaterial, any1 as View);
                return Unit;
            }
            3->{
                // findNavController walks up from the view and throws IllegalStateException if no
                // NavController is set on it or its ancestors; the argument must be the link
                // string.
                Futures.openLink(Navigation.findNavController(this.target as CsDemanView), any1 as String);
                return true;
            }
            4->{
                val target: DropDownTextView = this.target as DropDownTextView;
                target.selectModel(any1 as AbsDropDownModel, false);
                return Unit;
            }
            5->{
                // The argument is ignored; the stored RemoveOp itself is the result.
                return this.target as RemoveOp
            }
            6->{
                val sheet: CreditCartExpirationVerificationSheet = this.target as CreditCartExpirationVerificationSheet;
                // Reading the Lazy's value builds the validator on first use and reuses that
                // instance afterwards.
                val t = sheet.validatorLazy;
                val `object`: Any = t.value as Any;
                val validator: FormValidator = `object` as FormValidator;
                validator.validate();
                return Unit;
            }
            7->{
                val id: PaymentTypeItem = this.target as PaymentTypeItem;
                // The argument must be a List; the target payment type is attached to it.
                return InstantTransfer(any1 as List<*>, id)
            }
            8->{
                // A null bin becomes an empty string; the order token comes from the
                // PaymentRequirement passed in.
                return InstallmentCalculateGetUseCase.Request(
                    (this.target as InstallmentRequest).bin.orEmpty(),
                    (any1 as PaymentRequirement).orderToken
                )
            }
            else->{
                val senderInfoSheet = this.target as SenderInfoSheet;
                val response: UpdateSenderInfoResponse = any1 as UpdateSenderInfoResponse
                var msg = response.successMessage;
                // A null success message is shown as an empty string.
                if (msg == null) {
                    msg = ""
                }
                ErrorSnackbars.showMessage(senderInfoSheet, msg, anchor = senderInfoSheet.toastAnchor());
                // The result is set before navigating up, while the sheet is still attached to its
                // fragment manager.
                senderInfoSheet.setFragmentResult("SenderInfoFragment", bundleOf("SenderInfoFragment.arg" to Success));
                NavigationHelper.getCurrentEntry(senderInfoSheet).navigateUp();
                return Unit;
            }
        }
    }
}
