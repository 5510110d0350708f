/*
 * Holds the offers list and its link description text, both declared non-null.
 */
package app.model6

import com.squareup.moshi.Json

data class OffersResponse(
    @Json(name = "createOfferLinkDescriptionText")
    val createOfferLinkDescriptionText: String,
    @Json(name = "offers")
    val offers: List<Offer>
)
