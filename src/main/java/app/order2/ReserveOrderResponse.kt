/*
 * Wraps a single required successMessage string read from the key of the same name.
 */
package app.order2

import com.squareup.moshi.Json

data class ReserveOrderResponse(
    @Json(name = "successMessage") val successMessage: String
)
