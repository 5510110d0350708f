/*
 * Social-login payload of a token and tracking data, with orderId and qrCode null unless given.
 */
package com.rallemex.rallemex.network.model

import androidx.annotation.Keep

@Keep
data class SocialLoginRequest(
    val token: String,
    val customerTracking: CustomerTrackingRequest,
    val orderId: String? = null,
    val qrCode: String? = null
)
