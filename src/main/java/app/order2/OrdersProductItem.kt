/*
 * One product inside an order, holding only a nullable id and imagePath.
 */
package app.order2

import com.squareup.moshi.Json

data class OrdersProductItem(
    @field:Json(name = "id")
    val id: Int?,
    @field:Json(name = "imagePath")
    val imagePath: String?
)
