/*
 * Runs once a login of a given type succeeds. Email-and-password logins on devices with Play
 * services may offer to save the credential through googleManagement. All other cases finish login
 * at once. formBinding holds a previously remembered credential, or null.
 */
package com.rallemex.rallemex.ui.auth

import app.text2.PlayServicesUtil
import com.rallemex.rallemex.network.model.LoginType

internal class BaseAuthLoginTypeHandler(
    private val receiver: BaseAuth,
) : (LoginType) -> Unit {
    override fun invoke(loginType: LoginType) {
        if (loginType is LoginType.EmailAndPassword && PlayServicesUtil.isPlayServicesAvailable(receiver.requireContext())) {

            val predefinedCredential = receiver.formBinding
            val credentialPassword = predefinedCredential?.password

            val enteredCredentialEmail = loginType.email
            val enteredCredentialPassword = loginType.password
            // Only offer to save the credential when it differs from the saved one
            val isUpdateCredential = if (credentialPassword == enteredCredentialPassword) {
                receiver.formBinding?.username != enteredCredentialEmail
            } else {
                true
            }

            if (isUpdateCredential) {
                receiver.googleManagement.saveCredential(
                    enteredCredentialEmail,
                    enteredCredentialPassword,
                )
            } else {
                receiver.finishLogin(shouldJustBindResult = true)
            }
        } else {
            receiver.finishLogin(shouldJustBindResult = true)
        }
    }
}
