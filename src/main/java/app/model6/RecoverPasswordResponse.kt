/*
 * Carries the recovery successMessage and an auth token model that may be null.
 */
package app.model6

import com.squareup.moshi.Json

data class RecoverPasswordResponse(@field:Json(name = "successMessage") var successMessage: String, @field:Json(name = "auth") var auth: TokenModel?)
