/*
 * Models a registration response: a success message, TokenModel auth, an order token, registration
 * and email-verification flags, and confirmation email details.
 */
package app.model6

import com.rallemex.rallemex.network.model.SendConfirmationEmailResponse
import com.squareup.moshi.Json

/**
 * Every property is nullable, so a caller must null-check each one before use.
 */
data class RegisterResponse(
    @Json(name = "successMessage") val successMessage: String?,
    @Json(name = "auth") val auth: TokenModel?,
    @Json(name = "orderToken") val orderToken: String?,
    @Json(name = "isRegistered") val isRegistered: Boolean?,
    @Json(name = "emailVerificationRequired") val emailVerificationRequired: Boolean?,
    @Json(name = "emailConfirmationModel") val emailConfirmationModel: SendConfirmationEmailResponse?
)
