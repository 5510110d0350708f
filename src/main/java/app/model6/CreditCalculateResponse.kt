/*
 * Moshi-parsed credit calculation result holding a nullable list of credits and three non-null
 * display texts.
 */
package app.model6

import com.rallemex.rallemex.network.model.Credit
import com.squareup.moshi.Json

data class CreditCalculateResponse(
    @Json(name = "credits")
    val credits: List<Credit>?,
    @Json(name = "infoText")
    val infoText: String,
    @Json(name = "noDataText")
    val noDataText: String,
    @Json(name = "topCreditBadgeText")
    val topCreditBadgeText: String
)
