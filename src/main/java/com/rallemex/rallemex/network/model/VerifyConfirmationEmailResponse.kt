/*
 * Response from verifying a confirmation email, carrying one non-null message.
 */
package com.rallemex.rallemex.network.model

import androidx.annotation.Keep

@Keep
data class VerifyConfirmationEmailResponse(
    val message: String
)
