/*
 * Login request body that requires an email, a password and a CustomerTrackingRequest, while
 * orderId and emailVerificationCode default to null.
 */
package app.model6

import com.squareup.moshi.Json

data class LoginRequest(
    @Json(name = "email")
    val email: String,
    @Json(name = "password")
    val password: String,
    @Json(name = "customerTracking")
    val customerTracking: CustomerTrackingRequest,
    @Json(name = "orderId")
    val orderId: Int? = null,
    @Json(name = "emailVerificationCode")
    val emailVerificationCode: String? = null
)
