/*
 * Moshi decodes an order summary JSON object into this holder; each field is nullable, so a
 * missing key becomes null.
 */
package app.model6

import com.squareup.moshi.Json

data class Summary(
    @Json(name = "formattedOrderDate")
    val formattedOrderDate: String?,
    @Json(name = "isShow")
    val isShow: Boolean?,
    @Json(name = "orderDate")
    val orderDate: String?,
    @Json(name = "orderItemsStatusText")
    val orderItemsStatusText: String?,
    @Json(name = "totalPrice")
    val totalPrice: String?
)
