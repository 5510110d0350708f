/*
 * Holds a Moshi-parsed recommendation response: a title and an optional list of URL
 * recommendations.
 */
package app.model6

import com.squareup.moshi.Json

data class SearchRecommendationsResponse(
    @Json(name = "title") val title: String,
    @Json(name = "urlRecommendations") val urlRecommendations: List<UrlRecommendationItem>?
)
