/*
 * Holds a Moshi-parsed saved-card payload with flags for active status and subscription, plus a
 * system name.
 */
package app.model6

import com.rallemex.rallemex.network.model.SavedCreditCard
import com.squareup.moshi.Json

/**
 * The card list may be absent from the payload, so it is nullable.
 */
data class SavedCreditCards (
    @Json(name = "creditCards") val creditCards: List<SavedCreditCard>?,
    @Json(name = "isActive") val isActive: Boolean,
    @Json(name = "systemName") val systemName: String,
    @Json(name = "hasSubscription") val hasSubscription: Boolean
)
