/*
 * Registration payload with credentials, permission and campaign flags and tracking data; utm
 * fields default to null.
 */
package com.rallemex.rallemex.network.model

import androidx.annotation.Keep

@Keep
data class RegisterRequest (
    val name: String,
    val email: String,
    val password: String,
    val permission: Boolean,
    val customerTracking: CustomerTrackingRequest,
    val hasFacebookCampaign: Boolean,
    val utmSource: String? = null,
    val utmCampaign: String? = null
)
