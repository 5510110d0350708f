package app.token2

import androidx.lifecycle.MutableLiveData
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

    val _smsVerificationState = MutableLiveData<Any?>()
    val smsVerificationFlow = _smsVerificationState.distinctUntilChanged()

    val _paymentStatusState = MutableLiveData<Any?>()
    val paymentStatusFlow = _paymentStatusState.distinctUntilChanged()

    val _result = MutableLiveData<Any?>()
    /**
     * This is the same object as _result, not a separate read-only view.
     */
    val result = _result

}
