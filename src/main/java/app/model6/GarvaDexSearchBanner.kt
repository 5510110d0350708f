package app.model6

import com.squareup.moshi.Json

/**
 * Same fields as GarvaDexBanner but a separate type, so the two never compare equal.
 */
data class GarvaDexSearchBanner(
    @Json(name = "image") val image: String,
    @Json(name = "link") val link: String,
    @Json(name = "ratio") val ratio: Double
)
