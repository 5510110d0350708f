/*
 * Holds an energy class label's text and image, both non-null strings.
 */
package app.model6

import com.squareup.moshi.Json

data class ProductEnergyClass(
    @Json(name = "text")
    val text: String,
    @Json(name = "image")
    val image: String
)
