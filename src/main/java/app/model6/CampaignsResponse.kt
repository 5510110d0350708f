/*
 * Moshi-mapped response wrapping the list of promotions under "promotions".
 */
package app.model6

import com.rallemex.rallemex.network.model.Promotion
import com.squareup.moshi.Json

data class CampaignsResponse(
    @Json(name = "promotions")
    val promotions: List<Promotion>
)
