/*
 * Maps an address check reply from JSON: region ids packed in one string, a message, state and
 * city ids, and a postal code.
 */
package app.model6

import com.squareup.moshi.Json

data class AddressVerifyResponse(
    @field:Json(name = "regionIdListStr")
    val regionIdListStr: String,
    @field:Json(name = "message")
    val message: String,
    @field:Json(name = "stateId")
    val stateId: Int,
    @field:Json(name = "cityId")
    val cityId: Int,
    @field:Json(name = "postalCode")
    val postalCode: String
)
