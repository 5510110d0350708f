/*
 * A two-step callback for the payment screen that pays by transfer with a chosen installment, with
 * kind picking the step. Kind 0 checks the installment dropdown. If an installment is picked, it
 * hides the keyboard and hands a kind-1 copy of itself to runIfTermsAccepted; otherwise it opens
 * the dropdown. Kind 1 builds a PayRequestModel for the state's payment type and passes it to the
 * view model's submitCard. The request carries the dropdown key as a TransferRequestModel, plus
 * the device id and the session's additionalFraudValue.
 */
package payment

import app.callbacks4.DeviceInfo
import app.checkout.SessionStore
import app.model6.PayRequestModel
import app.model6.TransferRequestModel
import app.token.Transfer
import app.util3.CommonUtils
import com.base.widget.DropDownTextView
import com.rallemex.rallemex.ui.checkout.payment.PaymentFragment

class InstallmentSelectAction(
        private val fragment: PaymentFragment,
        private val state: Transfer,
        private val kind: Int
): kotlin.jvm.functions.Function0<Unit> {

    override fun invoke() {
        when (kind) {
            0 -> {
                with(fragment) {
                    binding.run {
                        // A null key is treated as 0. So both "nothing chosen" and a key of 0 or
                        // below fall to the else branch instead of submitting.
                        if (((installmentLayout.dropDown as DropDownTextView).key ?: 0) > 0) {
                            CommonUtils.hideKeyboard(fragment)
                            // The kind-1 copy reads the dropdown key again with !!, so it depends
                            // on a selection still being set when it actually runs.
                            runIfTermsAccepted(InstallmentSelectAction(fragment, state, 1))
                        } else {
                            // Opening the dropdown prompts the user to pick an installment;
                            // nothing is submitted on this path.
                            installmentLayout.dropDown.performClick()
                        }
                    }
                }
            }
            else -> {
                with(fragment) {
                    binding.run {
                        viewModel.run {
                            state.run {
                                // Through state.run, paymentType, its systemName and its
                                // mobileSubPaymentId all come from the Transfer passed in; only
                                // the installment key comes from the view.
                                submitCard(paymentType,
                                        PayRequestModel(
                                                paymentType.systemName,
                                                transfer = TransferRequestModel(
                                                        (installmentLayout.dropDown as DropDownTextView).key!!
                                                ),
                                                deviceId = DeviceInfo.getDeviceId(),
                                                mobileSubPaymentId = paymentType.mobileSubPaymentId,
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
