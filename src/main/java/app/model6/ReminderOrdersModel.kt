package app.model6

import com.squareup.moshi.Json

/**
 * One page of orders. The items may be null as well as empty, so callers must handle both cases.
 */
data class ReminderOrdersModel(
    @field:Json(name = "isLastPage")
    private val isLastPage: Boolean,
    @field:Json(name = "orderItems")
    private val orderItems: List<OrderItem2>?,
    @field:Json(name = "page")
    private val page: Int,
    @field:Json(name = "size")
    private val size: Int
) {
    fun isLastPage(): Boolean = isLastPage
    fun getItems(): List<OrderItem2>? = orderItems
    fun getPageIndex(): Int = page
    fun getPageSize(): Int = size
}
