package com.rallemex.rallemex.ui.auth

import app.googleauth.GoogleAuthState
import app.googleauth.GoogleToken
import app.googleauth.SavedCredential
import googleauth.GoogleAuthCancelled as CredentialSaveCompleted

internal class BaseAuthGoogleStateHandler(
    private val receiver: BaseAuth,
) : (GoogleAuthState) -> Unit {
    override fun invoke(state: GoogleAuthState) {
        when (state) {
            is GoogleToken -> {
                // The screen's view model logs in with the Google token (LoginType.Google).
                receiver.settingsViewModel.loginWithGoogle(state.token)
            }
            is SavedCredential -> {
                val binding = receiver.getFormView().content

                // Stored so a later email/password login can skip re-saving an unchanged
                // credential.
                receiver.formBinding = state

                binding.email.setText(state.username)
                binding.password.setText(state.password)
            }
            // GoogleManagement reports the end of a credential save as GoogleAuthCancelled.
            is CredentialSaveCompleted -> {
                // Completes a login that was waiting on the credential save.
                receiver.finishLogin(true)
            }
        }
    }

}
