/*
 * Holds one product-section element parsed by Moshi, with each property read from the JSON key
 * named in its @Json annotation.
 */
package app.model6

import com.squareup.moshi.Json

/**
 * Only newImage and searchImageUrl are nullable; every other property is typed non-null.
 */
data class ProductSectionElementModel(

    @Json(name = "name")
    val name: String,

    @Json(name = "link")
    val link: String,

    @Json(name = "image")
    val image: String,

    @Json(name = "newImage")
    val newImage: String?,

    @Json(name = "ratio")
    val ratio: Double,

    @Json(name = "searchImageUrl")
    val searchImageUrl: String?,

    @Json(name = "promotionId")
    val promotionId: String,

    @Json(name = "position")
    val position: Int

)
