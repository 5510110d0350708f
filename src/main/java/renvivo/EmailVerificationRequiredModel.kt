/*
 * Carries what an email-verification prompt needs: the confirmation-email response, the
 * registration data, whether the customer is new, and the login type.
 */
package renvivo

import com.rallemex.rallemex.network.model.LoginType
import com.rallemex.rallemex.network.model.RegisterModel
import com.rallemex.rallemex.network.model.SendConfirmationEmailResponse

data class EmailVerificationRequiredModel(
    val emailConfirmationModel: SendConfirmationEmailResponse?,
    val registerModel: RegisterModel?,
    val isNewCustomer: Boolean,
    val loginType: LoginType?
)
