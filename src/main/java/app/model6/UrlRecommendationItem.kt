/*
 * Pairs a link with a name, both required strings read from JSON.
 */
package app.model6

import com.squareup.moshi.Json

data class UrlRecommendationItem (

    @Json(name = "link")
    val link: String,

    @Json(name = "name")
    val name: String

)
