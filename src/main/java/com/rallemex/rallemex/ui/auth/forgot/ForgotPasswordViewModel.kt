/*
 * Sends a password reset request for an email through the use case and publishes the returned
 * success message to observers as read-only LiveData.
 */
package com.rallemex.rallemex.ui.auth.forgot

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.rallemex.rallemex.network.usecases.auth.ForgotPasswordUseCase
import com.rallemex.corev2.extension.setThreadingValue
import com.rallemex.corev2.extension.toLiveData
import com.rallemex.corev2.ui.CSViewModel
import com.rallemex.data.models.SuccessMessageModel

class ForgotPasswordViewModel(
    private val forgotPasswordUseCase: ForgotPasswordUseCase
) : CSViewModel() {

    private val emailResult = MutableLiveData<SuccessMessageModel>()
    private val emailResultLiveData = emailResult.toLiveData()
    val result: LiveData<SuccessMessageModel>
        get() = emailResultLiveData

     /**
      * Each call starts a new request, and its callback stores the result in emailResult, which
      * result exposes.
      */
     fun requestPasswordReset(email: String) {
        forgotPasswordUseCase.execute(email) { result ->
            emailResult.setThreadingValue(result)
        }.attach()
    }
}
