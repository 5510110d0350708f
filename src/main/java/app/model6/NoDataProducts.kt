/*
 * Holds an image, a message and a button's text and link, read from JSON by Moshi.
 */
package app.model6

import com.squareup.moshi.Json

/**
 * collectionInfoUrl is the only var and may be null, so it can be set after parsing.
 */
data class NoDataProducts(
    @Json(name= "image")
    val image: String,
    @Json(name= "message")
    val message: String,
    @Json(name= "buttonText")
    val buttonText: String,
    @Json(name= "buttonLink")
    val buttonLink: String,
    var collectionInfoUrl: String?
)
