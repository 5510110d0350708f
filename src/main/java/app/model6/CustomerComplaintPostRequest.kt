/*
 * Moshi body for posting a complaint about one order product, with contact details, a message and
 * optional image strings.
 */
package app.model6

import com.squareup.moshi.Json

data class CustomerComplaintPostRequest(
        @Json(name = "orderProductId") val orderProductId: Int,
        @Json(name = "fullName") val fullName: String,
        @Json(name = "message") val message: String,
        @Json(name = "phoneNumber") val phoneNumber: String,
        @Json(name = "images") val images: List<String>?
)
