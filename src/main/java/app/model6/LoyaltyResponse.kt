/*
 * Moshi model for a loyalty reply holding one required text field.
 */
package app.model6

import com.squareup.moshi.Json

data class LoyaltyResponse(
    @field:Json(name = "text")
    val text: String,
)
