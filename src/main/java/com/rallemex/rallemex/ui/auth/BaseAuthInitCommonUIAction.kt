package com.rallemex.rallemex.ui.auth

import androidx.navigation.fragment.findNavController
import app.util3.getTextOrEmpty
import app.navigation.directions.ForgotPasswordFragmentAction

internal class BaseAuthInitCommonUIAction(
    private val receiver: BaseAuth,
) : (() -> Unit) {
    /**
     * Opens forgot password, prefilled with the email currently typed in the form.
     */
    override fun invoke() {
        val email = receiver.formView.content.emailInput.getTextOrEmpty()
        val action = ForgotPasswordFragmentAction(email)
        receiver.findNavController().navigate(action)
    }
}
