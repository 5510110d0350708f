/*
 * Page state for an orders page with no orders, keeping the no-data content and the active filter
 * and sort.
 */
package app.inject

import app.order2.NoData
import app.order2.OrdersFilterItem

data class NoDataState(
    val noData: NoData?,
    val filterSelected: OrdersFilterItem?,
    val sortSelected: OrdersFilterItem?
) : PageState()
