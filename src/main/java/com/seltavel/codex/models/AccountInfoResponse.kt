/*
 * Wraps a customer account with an optional message and phone-verify flag.
 */
package com.seltavel.codex.models

import androidx.annotation.Keep

@Keep
data class AccountInfoResponse(
    var customer: AccountInfoModel,
    var successMessage: String? = null,
    val showPhoneVerify: Boolean = false
)
