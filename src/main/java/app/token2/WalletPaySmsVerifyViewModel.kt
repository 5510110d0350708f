package app.token2

import androidx.lifecycle.AS
import app.base2.DisposableViewModel
import com.rallemex.rallemex.network.usecases.checkout.WalletPaySmsVerifyUseCase
import com.rallemex.rallemex.network.usecases.checkout.payment.PayPostUseCase
import extensions.distinctUntilChanged

class WalletPaySmsVerifyViewModel(
    val walletPaySmsVerifyUseCase: WalletPaySmsVerifyUseCase,
    val payPostUseCase: PayPostUseCase,
) : DisposableViewModel() {

    /**
     * Must be assigned before first read; an earlier read throws
     * UninitializedPropertyAccessException.
     */
    lateinit var args: WalletPaySmsVerifyFragmentArgs

    val _smsVerificationState = AS<Any?>()
    val smsVerificationFlow = _smsVerificationState.distinctUntilChanged()

    val _paymentStatusState = AS<Any?>()
    val paymentStatusFlow = _paymentStatusState.distinctUntilChanged()

    val _result = AS<Any?>()
    /**
     * This is the same object as _result, not a separate read-only view.
     */
    val result = _result

}
