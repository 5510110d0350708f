/*
 * Decoded response holding a success message, a customer identifier and two boolean flags, all
 * non-null and returned unchanged by getters.
 */
package app.model6

import com.squareup.moshi.Json

data class ResponseOrderItemsExtraProduct(
    @field:Json(name = "successMessage")
    private val successMessage: String,
    @field:Json(name = "isRegistered")
    private val isRegistered: Boolean,
    @field:Json(name = "customerIdentifier")
    private val customerIdentifier: String,
    @field:Json(name = "hasActiveReminder")
    private val hasActiveReminder: Boolean
) {
    val customerIdentifierValue: String get() = customerIdentifier
    /**
     * This getter's name differs from its field: it reads hasActiveReminder.
     */
    val activeReminderFlag: Boolean get() = hasActiveReminder
    val successMessageValue: String get() = successMessage
    val registeredValue: Boolean get() = isRegistered
}
