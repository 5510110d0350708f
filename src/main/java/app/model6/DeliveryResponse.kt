/*
 * Both dateInformation and popUpInfo may be null in a parsed response.
 */
package app.model6

import com.squareup.moshi.Json

data class DeliveryResponse(
    @Json(name = "dateInformation")
    var dateInformation: DateInformation?,
    @Json(name = "popUpInfo")
    var popUpInfo: PopupInfo?
)
