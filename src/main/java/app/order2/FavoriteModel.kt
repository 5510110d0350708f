package app.order2

import app.model6.CartEntry
import com.squareup.moshi.Json

/**
 * Carries the favorite flag and variant code for one CartEntry; the message is optional.
 */
data class FavoriteModel(
    @Json(name = "isFav")
    val isFav: Boolean,
    @Json(name = "defaultVariantCode")
    val defaultVariantCode: String,
    @Json(name = "model")
    val model: CartEntry,
    /** The confirmation text shown once the entry was moved to the favourites. */
    @Json(name = "message")
    val message: String? = null,
)
