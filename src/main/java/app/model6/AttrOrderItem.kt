/*
 * Moshi-mapped item holding an optional unread message count, defaulting to null.
 */
package app.model6

import com.squareup.moshi.Json

data class AttrOrderItem(@Json(name = "unreadMessageCount") val unreadMessageCount: Int? = null)
