package app.model6

import com.squareup.moshi.Json

/**
 * Read from GeneralSettingsModel.garvaDexBanner, which may be null; all three fields are
 * non-nullable.
 */
data class GarvaDexBanner(
    @Json(name = "image") val image: String,
    @Json(name = "link") val link: String,
    @Json(name = "ratio") val ratio: Double
)
