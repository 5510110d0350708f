/*
 * Carries password recovery fields, each nullable and null by default, so a request can be built
 * with only some of them set.
 */
package app.model6

import com.squareup.moshi.Json

data class RecoverPasswordRequest(@field:Json(name = "email")
                                  var email: String? = null, @field:Json(name = "recoveryToken")
                                  var recoveryToken: String? = null, @field:Json(name = "newPassword")
                                  var newPassword: String? = null, @field:Json(name = "confirmPassword")
                                  var confirmPassword: String? = null)
