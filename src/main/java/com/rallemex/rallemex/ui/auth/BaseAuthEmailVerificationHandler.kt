/*
 * Opens the email verification sheet when a login or sign-up needs email confirmation. New
 * customers get the Register type and their register model. Existing customers get the Login type
 * and their login type. The field that does not apply is passed as null. The args are put in a
 * bundle and sent to userVerifyEmailSheet through the receiver's nav controller.
 */
package com.rallemex.rallemex.ui.auth

import androidx.navigation.fragment.findNavController
import app.callbacks2.UserVerifyEmailSheetArgs
import renvivo.EmailVerificationRequiredModel
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.model.EmailVerificationType

internal class BaseAuthEmailVerificationHandler(
    private val receiver: BaseAuth,
) : (emailVerificationModel: EmailVerificationRequiredModel) -> Unit {
    override fun invoke(emailVerificationModel: EmailVerificationRequiredModel) {
        val emailToken = emailVerificationModel.emailConfirmationModel
        val emailVerificationType = if (emailVerificationModel.isNewCustomer) {
            EmailVerificationType.Register
        } else {
            EmailVerificationType.Login
        }
        val args = UserVerifyEmailSheetArgs(
            verificationType = emailVerificationType,
            emailConfirmationModel = emailToken,
            registerModel = if (emailVerificationModel.isNewCustomer) {
                emailVerificationModel.registerModel
            } else {
                null
            },
            loginType = if (!emailVerificationModel.isNewCustomer) {
                emailVerificationModel.loginType
            } else {
                null
            },
        )
        receiver.findNavController()
            .navigate(R.id.userVerifyEmailSheet, args.toBundle(), null, null)
    }
}
