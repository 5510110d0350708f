/*
 * Request body that names one campaign by its campaignId string.
 */
package app.model6

import com.squareup.moshi.Json

data class CouponsAddRequestModel(
    @Json(name = "campaignId")
    val campaignId : String
)
