/*
 * Holds the single email field sent in a forgot-password request.
 */
package com.rallemex.rallemex.network.model

import androidx.annotation.Keep

@Keep
data class ForgotPasswordRequest(val email : String)
