/*
 * Holds a loyalty option's amount, point and text from JSON; Moshi skips isChecked, which defaults
 * to false.
 */
package app.model6

import com.squareup.moshi.Json

data class CheckoutLoyalty(
    @field:Json(name = "amount") val amount: Double,
    @field:Json(name = "point") val point: Double,
    @field:Json(name = "text") val text: String,
    @field:Json(ignore = true) val isChecked: Boolean = false
) {

    override fun toString(): String {
        return "CheckoutLoyalty(amount=$amount, point=$point, text=$text, isChecked=$isChecked)"
    }
}
