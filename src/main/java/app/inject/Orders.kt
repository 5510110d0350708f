/*
 * Page state holding loaded orders, their banners and the active filter and sort.
 */
package app.inject

import app.order2.OrdersFilterItem

data class Orders(
    val list: List<Any>,
    val banners: List<Any>?,
    val filterSelected: OrdersFilterItem?,
    val sortSelected: OrdersFilterItem?
) : PageState()
