/*
 * Holds one success message, read from the successMessage JSON key.
 */
package app.order2

import com.squareup.moshi.Json

data class HideOrderResponse(
    @Json(name = "successMessage")
    val successMessage: String
)
