/*
 * Holds a description, button text and button link, each of which may be null.
 */
package app.order2

import com.squareup.moshi.Json

data class NoData(
    @Json(name = "description")
    val description: String?,
    @Json(name = "buttonText")
    val buttonText: String?,
    @Json(name = "buttonLink")
    val buttonLink: String?,
)
