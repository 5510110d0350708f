/*
 * Carries old, new and confirmation passwords under matching JSON keys, all mutable and nullable.
 */
package app.model6

import com.squareup.moshi.Json

data class ChangePasswordModel(
    @field:Json(name = "oldPassword")
    var oldPassword: String? = null,
    @field:Json(name = "newPassword")
    var newPassword: String? = null,
    @field:Json(name = "passwordConfirm")
    var passwordConfirm: String? = null
)
