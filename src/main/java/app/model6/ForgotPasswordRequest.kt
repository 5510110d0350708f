/*
 * JSON request body carrying the email for a password reset.
 */
package app.model6

import com.squareup.moshi.Json

data class ForgotPasswordRequest(@field:Json(name = "email") val email: String)
