/*
 * Payment check result: the order token, whether to offer card registration, and optional sign-up
 * details.
 */
package app.model6

import com.squareup.moshi.Json

data class CheckPayment(
    @Json(name = "orderToken")
    val orderTokenValue: String,
    @Json(name = "showRegisterCard")
    val isShowRegisterCardValue: Boolean,
    @Json(name = "registerCardSignUp")
    val registerCardSignUpValue: RegisterCardSignup?
)
