package orders

import com.squareup.moshi.Json

/**
 * The customer's active orders, as getActiveOrders answers them. A null list reads as none.
 */
data class ActiveOrdersResponse(
    @Json(name = "orderItems") val orders: List<ActiveOrder>?
)
