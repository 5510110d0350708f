/*
 * Moshi-mapped banner: subheader text, image URL, ratio kept as a string, and link.
 */
package app.model6

import com.squareup.moshi.Json

data class ReminderOrderDetailBanner(
        @Json(name = "subheaderText") val subheaderText: String,
        @Json(name = "imageUrl") val imageUrl: String,
        @Json(name = "ratio") val ratio: String,
        @Json(name = "link") val link: String
)
