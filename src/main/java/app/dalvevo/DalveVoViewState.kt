/*
 * Mutable holder for the chat's ids, order token, source type, rating flag, menu visibility and
 * settings, read when requests are built.
 */
package app.dalvevo

import app.model6.SettingsModel

data class DalveVoViewState(
    var sourceType: Int? = null,
    var hasRating: Boolean? = null,
    var orderToken: String? = null,
    var agentId: Int? = null,
    var clientId: Int? = null,
    var chatId: String? = null,
    var menuVisibility: Boolean = false,
    var settings: SettingsModel? = null
)
