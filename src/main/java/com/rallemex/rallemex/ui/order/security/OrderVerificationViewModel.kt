package com.rallemex.rallemex.ui.order.security

import androidx.lifecycle.MutableLiveData
import app.base2.DisposableViewModel
import com.rallemex.rallemex.network.AppBehaviour
import com.rallemex.rallemex.network.usecases.customer.CheckCustomerPhoneUseCase
import app.ui.verification.OrderVerificationDialogArgs
import app.ui3.distinctUntilChanged
import com.rallemex.corev2.extension.setThreadingValue
import io.reactivex.android.schedulers.AndroidSchedulers

class OrderVerificationViewModel(
    private val checkPhoneNumberUseCase: CheckCustomerPhoneUseCase,
    appBehaviour: AppBehaviour
) : DisposableViewModel() {

    /**
     * distinctUntilChanged means the same error text twice in a row is not delivered again.
     */
    private val errorLiveData = MutableLiveData<String?>()
    val errors = errorLiveData.distinctUntilChanged()

    private val successLiveData = MutableLiveData<String?>()
    val successes = successLiveData.distinctUntilChanged()

    private val numberOfDigitsLiveData = MutableLiveData<Int>()
    val numberOfDigits = numberOfDigitsLiveData.distinctUntilChanged()

    /**
     * Set by the dialog in onViewCreated; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var customerState: OrderVerificationDialogArgs

    init {

        // The pin length comes from the general settings
        appBehaviour.generalSettings
            .map { it.settings.numberOfDigitsToVerification }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(numberOfDigitsLiveData::setThreadingValue)
            .trackDisposable()
    }

    /**
     * Checks the entered end of the phone number against the order of [customerState]: a
     * successful answer's message goes to successes, an unsuccessful one's to errors. A failed
     * request is shown by the use case's ApiHandler.
     */
    fun verify(endOfPhoneNumber: String) {
        val verification = customerState.orderVerification
        checkPhoneNumberUseCase.execute(
            CheckCustomerPhoneUseCase.Request(verification.encryptedOrderCode, endOfPhoneNumber, verification.orderCodeType)
        )
            .subscribe({
                if (it.result.success) successLiveData.value = it.result.message else errorLiveData.value = it.result.message
            }, { })
            .trackDisposable()
    }
}
