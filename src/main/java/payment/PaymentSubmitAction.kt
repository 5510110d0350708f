/*
 * Submits a card payment from the payment form in two steps chosen by kind. Kind 0 decides whether
 * the form is valid enough to go on. If so, it hides the keyboard and hands a kind-1 copy to
 * runIfTermsAccepted. Kind 1 either pays with the primary saved card, or builds a
 * CreditCardRequest from the views inside multiLayout. The visibility of the MaterialButton
 * priceText and its o flag drive both the validation choice and the path chosen in kind 1.
 */
package payment

import android.view.View
import app.callbacks4.DeviceInfo
import app.checkout.SessionStore
import app.model6.CreditCardRequest
import app.model6.PayRequestModel
import app.token.CreditCardState
import app.util3.CommonUtils
import com.base.widget.DropDownTextView
import com.rallemex.rallemex.ui.checkout.payment.PaymentFragment
import com.rallemex.corev2.widget.CSCreditCardEditText
import com.rallemex.corev2.widget.CSTextInputEditText
import com.google.android.material.button.MaterialButton
import com.google.android.material.checkbox.MaterialCheckBox

class PaymentSubmitAction(
        private val fragment: PaymentFragment,
        private val state: CreditCardState,
        private val kind: Int
) : kotlin.jvm.functions.Function0<Unit> {

    override fun invoke() {
        when (kind) {
            0 -> {
                with(fragment) {
                    binding.run {
                        // The condition works out as follows. When the button is visible and o is
                        // true, validate() decides. When it is visible and o is false, the result
                        // is true without validating. When it is hidden, validate() decides.
                        val button = multiLayout.priceText as MaterialButton
                        // A visible, unchecked button means a saved card is used and the form is not validated
                        if (if (button.visibility == View.VISIBLE) button.o && validator.value.validate() || !button.o
                                else validator.value.validate()
                        ) {
                            CommonUtils.hideKeyboard(this@with)
                            // The kind-1 copy checks the button state again when it runs, so it
                            // uses the state at that moment, not at this check.
                            runIfTermsAccepted(PaymentSubmitAction(fragment, state, 1))
                        }
                    }
                }
            }
            else -> {
                with(fragment) {
                    binding.run {
                        val button = multiLayout.priceText as MaterialButton
                        // Same test as in kind 0: a visible button with o false takes the
                        // saved-card path, and every other case sends the typed card.
                        if (button.visibility == View.VISIBLE && !button.o) {
                            viewModel.run {
                                state.run {
                                    // first throws if no saved card is primary; the expiry month
                                    // and year are passed as null because the saved card supplies
                                    // its own.
                                    submitSavedCard(method, creditCards.first { it.isPrimary },
                                            installmentsAdapter.value.selectedInstallment()?.keyValue, null, null)
                                }
                            }
                        } else {
                            // Inside multiLayout.run, titleText is the card number, subtitleText
                            // and ratingView are the expiry dropdowns, reviewView is the cvc and
                            // extraView is the save-card checkbox.
                            multiLayout.run {
                                viewModel.run {
                                    state.run {
                                        // Null text or dropdown values become empty strings
                                        // through orEmpty. The installment is null when none is
                                        // selected.
                                        submitCard(method, PayRequestModel(
                                                method.systemName,
                                                creditCard = CreditCardRequest(
                                                        (titleText as CSCreditCardEditText).text?.toString().orEmpty(),
                                                        expireMonth = (subtitleText as DropDownTextView).value.orEmpty(),
                                                        expireYear = (ratingView as DropDownTextView).value.orEmpty(),
                                                        cvc = (reviewView as CSTextInputEditText).text?.toString().orEmpty(),
                                                        installment = installmentsAdapter.value.selectedInstallment()?.keyValue,
                                                        saveCard = (extraView as MaterialCheckBox).isChecked
                                                ),
                                                deviceId = DeviceInfo.getDeviceId(),
                                                mobileSubPaymentId = method.mobileSubPaymentId,
                                                additionalFraudValue = SessionStore.getInstance().additionalFraudValue
                                        )
                                        )
                                    }
                                }

                            }

                        }
                    }
                }
            }
        }
    }

}
