/*
 * Moshi-mapped complaint form data: the customer's name, phone number and image upload detail.
 */
package app.model6

import com.squareup.moshi.Json

data class CustomerComplaints(
    @Json(name = "fullName") val fullName: String,
    @Json(name = "phoneNumber") val phoneNumber: String,
    @Json(name = "customImageUploadDetail") val customImageUploadDetail: ImageUploadDetail
)
