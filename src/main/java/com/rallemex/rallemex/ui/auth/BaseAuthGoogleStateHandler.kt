package com.rallemex.rallemex.ui.auth

import app.callbacks4.DeviceInfo
import app.googleauth.CredentialSaveCompleted
import app.googleauth.GoogleAuthState
import app.googleauth.GoogleToken
import app.googleauth.SavedCredential
import app.login.LoginCallback
import com.rallemex.rallemex.network.model.LoginType

internal class BaseAuthGoogleStateHandler(
    private val receiver: BaseAuth,
) : (state: GoogleAuthState) -> Unit {
    override fun invoke(state: GoogleAuthState) {
        when (state) {
            is GoogleToken -> {
                val viewModel = receiver.settingsViewModel
                val token = state.token
                val loginType = LoginType.Google(
                    token = token,
                    deviceId = DeviceInfo.deviceId,
                )
                viewModel.handleLoginFlow(
                    viewModel.repository.login(loginType, LoginCallback(20, viewModel, loginType)),
                )
            }
            is SavedCredential -> {
                val binding = receiver.formView.content

                // Stored so a later email/password login can skip re-saving an unchanged
                // credential.
                receiver.formBinding = state

                binding.emailInput.setText(state.username)
                binding.passwordInput.setText(state.password)
            }
            is CredentialSaveCompleted -> {
                // Completes a login that was waiting on the credential save.
                receiver.finishLogin(isSuccessful = true)
            }
        }
    }

}
