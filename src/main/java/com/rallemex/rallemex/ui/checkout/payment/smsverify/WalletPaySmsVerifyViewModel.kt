/*
 * Checks an SMS code for a wallet payment and submits the payment, publishing the outcomes to
 * observers. Both entry points read the pending verification from verificationSource, so it must
 * be set first. While it or its smsVerification is null, they return without doing anything. An
 * accepted code becomes a payment status on status and a rejected one a signal on failure. A
 * submitted payment's status also goes to status.
 */
package com.rallemex.rallemex.ui.checkout.payment.smsverify

import com.rallemex.rallemex.network.usecases.checkout.WalletPaySmsVerifyUseCase
import com.rallemex.rallemex.network.usecases.checkout.payment.PayPostUseCase
import com.rallemex.rallemex.network.usecases.checkout.payment.states.PaymentStatusState
import com.rallemex.rallemex.network.usecases.checkout.payment.states.SmsVerification
import com.rallemex.rallemex.network.usecases.checkout.payment.states.Success
import com.rallemex.rallemex.network.usecases.checkout.payment.states.ThreeDs
import com.rallemex.corev2.extension.setThreadingValue
import com.rallemex.corev2.extension.toLiveData
import com.rallemex.corev2.extension.toSingleEvent
import com.rallemex.corev2.ui.CSViewModel
import unnamed.LiveDataHolder
import unnamed.VerificationSource

class WalletPaySmsVerifyViewModel(private val walletPaySmsVerifyUseCase: WalletPaySmsVerifyUseCase, private val payPostUseCase: PayPostUseCase) : CSViewModel() {

    private val verifiedHolder = LiveDataHolder<Boolean>()
    val verified = verifiedHolder.toSingleEvent()

    private val statusHolder = LiveDataHolder<PaymentStatusState>()
    val status = statusHolder.toSingleEvent()

    /**
     * Unlike status, which uses toSingleEvent, failure is built with toLiveData.
     */
    val failureHolder = LiveDataHolder<Unit>()
    val failure = failureHolder.toLiveData()

    var verificationSource: VerificationSource? = null


    /**
     * The payment status result is passed on to status, as a verified code's result is.
     */
    private fun onPaymentStatus(state: PaymentStatusState) = statusHolder.setThreadingValue(state)


    private fun onVerifyResult(verification: SmsVerification, verifyResult: WalletPaySmsVerifyUseCase.Result) {

        if (verifyResult.response.isSuccess) {


            // Non-null, non-empty threeDsContent yields a ThreeDs status built from the original
            // request's order token, payment type, amount and display name plus that content. Null
            // or empty content yields Success with just the order token and payment type.
            val status = when {

                !verifyResult.response.threeDsContent.isNullOrEmpty() -> ThreeDs(
                    verification.request.orderToken,
                    verification.request.method.paymentType,
                    verification.request.price.amount,
                    verification.request.method.displayName,
                    verifyResult.response.threeDsContent.orEmpty(),
                    4,
                    verification.externalPaymentIdentifier
                )

                else -> Success(verification.request.orderToken, verification.request.method.paymentType)
            }

            statusHolder.setThreadingValue(status)
        }

        else failureHolder.setThreadingValue(Unit)
    }


    fun submitPayment() {
        val verification = verificationSource?.smsVerification ?: return
        // The payment is submitted with the pay request, method, price and order token that the
        // verification already carries, so no new input is needed.
        val request = PayPostUseCase.Request(verification.request.payRequest, verification.request.method, verification.request.price, verification.request.orderToken)
        payPostUseCase.execute(request) { onPaymentStatus(it) }.attach()
    }

    fun verifySms(code: String) {

        val verification = verificationSource?.smsVerification ?: return

        // The request pairs the entered code with the verification's external payment identifier
        // and its pay request.
        val request = WalletPaySmsVerifyUseCase.Request(code, verification.externalPaymentIdentifier, verification.request.payRequest)

        walletPaySmsVerifyUseCase.execute(request) { onVerifyResult(verification, it) }.attach()
    }


}
