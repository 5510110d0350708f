package app.order2

import app.model6.CartEntry
import com.squareup.moshi.Json

/**
 * Carries the favorite flag and variant code for one CartEntry; all three are required.
 */
data class FavoriteModel(
    @Json(name = "isFav")
    val isFav: Boolean,
    @Json(name = "defaultVariantCode")
    val defaultVariantCode: String,
    @Json(name = "model")
    val model: CartEntry,
)
