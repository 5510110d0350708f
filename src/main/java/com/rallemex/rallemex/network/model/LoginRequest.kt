/*
 * Login payload with tracking data; orderId and emailVerificationCode default to null.
 */
package com.rallemex.rallemex.network.model

import androidx.annotation.Keep

@Keep
data class LoginRequest(
    val email: String,
    val password: String,
    val customerTracking: CustomerTrackingRequest,
    val orderId: Int? = null,
    val emailVerificationCode: String? = null
)
