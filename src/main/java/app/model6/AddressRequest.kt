/*
 * Carries the address fields of a request body, each mapped by Moshi to the JSON key of the same
 * name; every field is nullable and defaults to null, so a caller can build it with only the parts
 * it has.
 */
package app.model6

import com.squareup.moshi.Json

data class AddressRequest(
    @Json(name = "contactName")
    val contactName: String? = null,
    @Json(name = "phoneNumber")
    val phoneNumber: String? = null,
    @Json(name = "addressLine")
    val addressLine: String? = null,
    @Json(name = "phoneCountryId")
    val phoneCountryId: Int? = null,
    @Json(name = "placeName")
    val placeName: String? = null,
    @Json(name = "extIntNo")
    val extIntNo: String? = null,
    @Json(name = "postalCode")
    val postalCode: String? = null,
    @Json(name = "cityId")
    val cityId: Int? = null,
    @Json(name = "placeTypeId")
    val placeTypeId: Int? = null,
    @Json(name = "districtId")
    val districtId: Int? = null,
    @Json(name = "regionId")
    val regionId: Int? = null
)
