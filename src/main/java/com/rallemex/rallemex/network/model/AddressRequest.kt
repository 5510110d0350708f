/*
 * Holds address fields for a request; each defaults to null, so a caller can set only the fields
 * it knows.
 */
package com.rallemex.rallemex.network.model

import androidx.annotation.Keep

@Keep
data class AddressRequest(
    val contactName: String? = null,
    val phoneNumber: String? = null,
    val addressLine: String? = null,
    val phoneCountryId: Int? = null,
    val placeName: String? = null,
    val extIntNo: String? = null,
    val postalCode: String? = null,
    val cityId: Int? = null,
    val placeTypeId: Int? = null,
    val districtId: Int? = null,
    val regionId: Int? = null,
)
