/*
 * One order in the list as read from JSON, with orderItems holding its products as
 * OrdersProductItem entries; every property is nullable, so each may be null for callers.
 */
package app.order2

import com.squareup.moshi.Json

data class OrdersListItem(
    @field:Json(name = "id")
    val id: Int?,
    @field:Json(name = "formattedOrderDate")
    val formattedOrderDate: String?,
    @field:Json(name = "receiverName")
    val receiverName: String?,
    @field:Json(name = "totalPrice")
    val totalPrice: String?,
    @field:Json(name = "orderCount")
    val orderCount: Int?,
    @field:Json(name = "isClapOrder")
    val isClapOrder: Boolean?,
    @field:Json(name = "orderStatus")
    val orderStatus: String?,
    @field:Json(name = "orderStatusType")
    val orderStatusType: Int?,
    @field:Json(name = "orderItems")
    val orderItems: List<OrdersProductItem>?
)
