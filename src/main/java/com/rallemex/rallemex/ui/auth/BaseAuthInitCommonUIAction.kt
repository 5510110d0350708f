/*
 * Forgot-password action that reads the email input, which is empty when nothing was typed, and
 * opens the forgot-password screen with it so the user need not type it again.
 */
package com.rallemex.rallemex.ui.auth

import androidx.navigation.fragment.findNavController
import com.seltavel.util.getTextOrEmpty
import app.navigation.directions.ForgotPasswordFragmentAction

internal class BaseAuthInitCommonUIAction(
    private val receiver: BaseAuth,
) : (() -> Unit) {
    override fun invoke() {
        val email = receiver.getFormView().content.email.getTextOrEmpty()
        val action = ForgotPasswordFragmentAction(email)
        receiver.findNavController().navigate(action)
    }
}
