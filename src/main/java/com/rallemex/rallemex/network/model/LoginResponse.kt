/*
 * Login result where every field is nullable, so each needs a check before use.
 */
package com.rallemex.rallemex.network.model

import androidx.annotation.Keep

@Keep
data class LoginResponse(
    val auth: TokenModel?,
    val isRegistered: Boolean?,
    val emailVerificationRequired: Boolean?,
    val emailConfirmationModel: SendConfirmationEmailResponse?
)
