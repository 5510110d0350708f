/*
 * Wraps the orders with the isLastPage and noData values; showRateUsPopup is the only property
 * here declared non-nullable.
 */
package app.order2

import com.squareup.moshi.Json

data class OrdersListModel(
    @field:Json(name = "orders")
    val orders: List<OrdersListItem>?,

    @field:Json(name = "isLastPage")
    val isLastPage: Boolean?,

    @field:Json(name = "noData")
    val noData: NoData?,

    @field:Json(name = "showRateUsPopup")
    val showRateUsPopup: Boolean
)
