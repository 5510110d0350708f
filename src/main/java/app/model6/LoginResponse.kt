/*
 * Login result mapped from JSON by Moshi, holding the auth token, the registration and
 * email-verification flags and the confirmation email model, each of them nullable.
 */
package app.model6

import com.rallemex.rallemex.network.model.SendConfirmationEmailResponse
import com.squareup.moshi.Json

data class LoginResponse(
    @Json(name = "auth")
    val auth: TokenModel?,
    @Json(name = "isRegistered")
    val isRegistered: Boolean?,
    @Json(name = "emailVerificationRequired")
    val emailVerificationRequired: Boolean?,
    @Json(name = "emailConfirmationModel")
    val emailConfirmationModel: SendConfirmationEmailResponse?
)
