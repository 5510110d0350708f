/*
 * Carries a Moshi-parsed address verification result: the checked address parts, an isValid flag,
 * and city and state ids that may be null.
 */
package app.model6

import com.squareup.moshi.Json

data class SearchAddressVerifyResponse(
    @Json(name = "address") val address: String,
    @Json(name = "cityId") val cityId: Int?,
    @Json(name = "extIntNo") val extIntNo: String,
    @Json(name = "isValid") val isValid: Boolean,
    @Json(name = "postalCode") val postalCode: String,
    @Json(name = "stateId") val stateId: Int?
)
