package app.token2

import androidx.lifecycle.MutableLiveData
import app.base2.DisposableViewModel
import com.rallemex.rallemex.network.usecases.checkout.WalletPaySmsVerifyUseCase
import com.rallemex.rallemex.network.usecases.checkout.payment.PayPostUseCase
import app.ui3.distinctUntilChanged
import app.payment.result.PaymentResult
import app.payment.result.PaymentSuccess
import app.payment.result.ThreeDs

class WalletPaySmsVerifyViewModel(
    val walletPaySmsVerifyUseCase: WalletPaySmsVerifyUseCase,
    val payPostUseCase: PayPostUseCase,
) : DisposableViewModel() {

    /**
     * Must be assigned before first read; an earlier read throws
     * UninitializedPropertyAccessException.
     */
    lateinit var args: WalletPaySmsVerifyFragmentArgs

    val _smsVerificationState = MutableLiveData<Boolean>()
    val smsVerificationFlow = _smsVerificationState

    val _paymentStatusState = MutableLiveData<PaymentResult>()
    val paymentStatusFlow = _paymentStatusState.distinctUntilChanged()

    val _result = MutableLiveData<Unit>()
    /**
     * This is the same object as _result, not a separate read-only view.
     */
    val result = _result

    /**
     * Checks the typed code. A verified payment posts its status: a 3-D Secure step when the
     * response carries its page (redirect type 4), otherwise success for the order. A code that
     * fails the check posts nothing.
     */
    fun smsVerify(code: String) {
        val verification = args.smsVerification
        val request = WalletPaySmsVerifyUseCase.Request(code, verification.externalPaymentIdentifier, verification.request.payRequest)
        trackDisposable(walletPaySmsVerifyUseCase.execute(request) { result ->
            val response = result.response
            if (response.isSuccess) {
                val payment = verification.request
                _paymentStatusState.setValue(
                    if (!response.threeDsHtml.isNullOrEmpty()) ThreeDs(
                        payment.orderToken,
                        payment.method.id,
                        payment.price.total,
                        payment.method.name,
                        response.threeDsHtml,
                        4,
                        verification.externalPaymentIdentifier
                    ) else PaymentSuccess(payment.orderToken, payment.method.id)
                )
            }
        })
    }

    /** Posts the payment again, which sends a new code; the screen then restarts its countdown. */
    fun resend() {
        trackDisposable(payPostUseCase.execute(args.smsVerification.request) { _smsVerificationState.setValue(true) })
    }
}
