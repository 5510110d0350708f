/*
 * Carries a collection's deep link and short link as an ApiResponse2 response.
 */
package app.model6

import com.squareup.moshi.Json

data class CollectionShare(
    @Json(name = "deepLink")
    val deepLink: String,

    @Json(name = "shortLink")
    val shortLink: String
): ApiResponse2()
