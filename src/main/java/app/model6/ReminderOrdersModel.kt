package app.model6

import com.squareup.moshi.Json

/**
 * One page of past orders offered for reminders. The items may be null as well as empty, so callers must handle both cases.
 */
data class ReminderOrdersModel(
    @field:Json(name = "isLastPage")
    private val isLastPage: Boolean,
    @field:Json(name = "orderItems")
    private val orderItems: List<com.seltavel.codex.models.ReminderOrderItem>?,
    @field:Json(name = "page")
    private val page: Int,
    @field:Json(name = "size")
    private val size: Int
) {
    fun isLastPage(): Boolean = isLastPage
    fun getItems(): List<com.seltavel.codex.models.ReminderOrderItem>? = orderItems
    fun getPageIndex(): Int = page
    fun getPageSize(): Int = size
}
