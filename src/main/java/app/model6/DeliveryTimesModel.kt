/*
 * One Moshi-mapped time option with display text, an integer value, and selected and disabled
 * flags.
 */
package app.model6

import com.squareup.moshi.Json

data class DeliveryTimesModel(
    @Json(name = "disabled")
    val disabled: Boolean,
    @Json(name = "selected")
    val selected: Boolean,
    @Json(name = "text")
    val text: String,
    @Json(name = "value")
    val value: Int
)
