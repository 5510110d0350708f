/*
 * Maps a JSON reply carrying a single required message string.
 */
package app.model6

import com.squareup.moshi.Json

data class VerifyConfirmationEmailResponse (
    @Json(name = "message")
    val message: String
    )
