/*
 * Request body that carries one token string under the JSON key token.
 */
package app.model6

import com.squareup.moshi.Json

data class CouponDeviceRequest(
    @Json(name = "token")
    val token: String
)
