/*
 * Moshi model for an empty-result box: optional buttons, required text and an alert type code.
 */
package app.model6

import com.squareup.moshi.Json

data class LoyaltyNoDataBox(

    @field:Json(name = "buttonViewModels")
    val buttonViewModels: LoyaltyButtonViewModel?,

    @field:Json(name = "text")
    val text: String,

    @field:Json(name = "alertType")
    val alertType: Int,

    )
