/*
 * Moshi maps the JSON field successMessage onto a non-null string.
 */
package app.model6

import com.squareup.moshi.Json

data class DeleteNotificationResponse(
    @Json(name = "successMessage")
    val successMessage: String
)
