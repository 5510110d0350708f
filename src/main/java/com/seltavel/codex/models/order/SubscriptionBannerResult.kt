/*
 * Holds banner data that Gson maps from the serialized names. Every field is nullable, so a key
 * missing from the JSON stays null.
 */
package com.seltavel.codex.models.order

import com.google.gson.annotations.SerializedName

data class SubscriptionBannerResult(
    @SerializedName("buttonNavigationDeepLink") private val buttonNavigationDeepLink: String?,
    @SerializedName("firstLabelText") private val firstLabelText: String?,
    @SerializedName("secondLabelText") private val secondLabelText: String?,
    @SerializedName("isVisible") private val isVisible: Boolean?
)
