/*
 * Moshi reads a favorite flag and a default variant code.
 */
package app.order2

import com.squareup.moshi.Json

data class CheckIsFavoriteResponse(
    @Json(name = "isFavorite")
    val isFavorite: Boolean,
    @Json(name = "defaultVariantCode")
    val defaultVariantCode: String
)
