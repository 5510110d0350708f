/*
 * Pairs a video url with its thumbnail; both are required strings mapped by Moshi.
 */
package app.order2

import com.squareup.moshi.Json

data class VideoModel(
    @Json(name = "url") val url: String,
    @Json(name = "thumbnail") val thumbnail: String
)
