/*
 * Wraps the notifications JSON list, which is nullable and so may be null.
 */
package app.model6

import com.squareup.moshi.Json

data class NotificationsResponse(
    @Json(name = "notifications")
    val notifications: List<Notification>?
)
