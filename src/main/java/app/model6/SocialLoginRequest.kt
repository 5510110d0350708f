/*
 * Builds the social login request body; orderId and qrCode default to null when they are not
 * passed.
 */
package app.model6

import com.squareup.moshi.Json

data class SocialLoginRequest(
    @field:Json(name = "token") val token: String,
    @field:Json(name = "customerTracking") val customerTracking: CustomerTrackingRequest,
    @field:Json(name = "orderId") val orderId: String? = null,
    @field:Json(name = "qrCode") val qrCode: String? = null
)
