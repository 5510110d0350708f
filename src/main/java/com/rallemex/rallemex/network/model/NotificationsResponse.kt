/*
 * Wraps a nullable notification list, so null must be handled apart from empty.
 */
package com.rallemex.rallemex.network.model

import androidx.annotation.Keep

@Keep
data class NotificationsResponse(
    val notifications: List<Notification>?
)
