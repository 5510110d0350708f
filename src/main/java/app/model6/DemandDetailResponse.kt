/*
 * Moshi response wrapping one DemandDetail with the SMS verification flag, the phone and hashed
 * customer id, and the file and image upload settings.
 */
package app.model6

import com.squareup.moshi.Json

data class DemandDetailResponse(
    @Json(name = "demand") val demand: DemandDetail? = null,
    @Json(name = "smsVerificationRequired") val smsVerificationRequired: Boolean = false,
    @Json(name = "phone") val phone: String? = null,
    @Json(name = "customerIdHashed") val customerIdHashed: String? = null,
    @Json(name = "fileUploadSettings") val fileUploadSettings: FileDemandSettings?,
    @Json(name = "imageUploadSettings") val imageUploadSettings: ImageDemandFileSettings?
)
