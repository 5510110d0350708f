/*
 * Add-coupon reply whose only field, successMessage, is nullable and may be absent.
 */
package app.model6

import com.squareup.moshi.Json

data class CouponsAddModel(
    @Json(name = "successMessage")
    val successMessage: String?
)
