package com.rallemex.rallemex.changepassword

import androidx.lifecycle.MutableLiveData
import app.base2.DisposableViewModel
import com.rallemex.rallemex.network.AppBehaviour
import com.rallemex.rallemex.network.usecases.auth.RecoverOrChangePasswordUseCase
import io.reactivex.android.schedulers.AndroidSchedulers
import app.ui3.distinctUntilChanged
import com.rallemex.corev2.extension.setThreadingValue
import app.model6.ChangePasswordModel

class ChangePasswordViewModel(
    private val recoverOrChangePasswordUseCase: RecoverOrChangePasswordUseCase,
    appBehaviour: AppBehaviour
) : DisposableViewModel() {

    /**
     * Holds 3 until the settings stream delivers validations.passwordCount, which then
     * replaces it.
     */
    val stateLiveData = MutableLiveData(3)

    val resultLiveData = MutableLiveData<Unit?>()
    val resultObservable = resultLiveData.distinctUntilChanged()

    init {
        // The subscription is tracked so it is disposed along with the view model.
        trackDisposable(
            appBehaviour.generalSettings
                .observeOn(AndroidSchedulers.mainThread())
                .map { it.validations }
                .map { it.passwordCount }
                .subscribe(stateLiveData::setThreadingValue)
        )
    }

    /**
     * Sends the password change; a success fills resultLiveData, an error goes to the api handler
     * (the use case's doOnError).
     */
    fun changePassword(request: ChangePasswordModel) {
        trackDisposable(
            recoverOrChangePasswordUseCase.execute(RecoverOrChangePasswordUseCase.PasswordRequest.ChangePassword(request))
                .subscribe({ resultLiveData.setThreadingValue(Unit) }, {})
        )
    }
}
