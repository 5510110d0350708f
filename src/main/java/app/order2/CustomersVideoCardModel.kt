/*
 * Pairs a path with a receiver phone under matching JSON keys.
 */
package app.order2

import com.squareup.moshi.Json

data class CustomersVideoCardModel(
    @Json(name = "path")
    val path: String,
    @Json(name = "receiverPhone")
    val receiverPhone: String,
)
