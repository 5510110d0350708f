/*
 * Moshi-mapped response with three required texts: a title, a description and a button label.
 */
package app.model6

import com.squareup.moshi.Json

data class CouponDeviceResponse(
    @Json(name = "title")
    val title: String,
    @Json(name = "description")
    val description: String,
    @Json(name = "buttonText")
    val buttonText: String
)
