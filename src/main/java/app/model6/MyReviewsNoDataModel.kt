/*
 * Holds text for an empty reviews state; button text and link are nullable, so either may be
 * absent.
 */
package app.model6

import com.squareup.moshi.Json

data class MyReviewsNoDataModel(
    @Json(name = "text") val text: String,
    @Json(name = "buttonText") val buttonText: String?,
    @Json(name = "buttonLink") val buttonLink: String?
)
