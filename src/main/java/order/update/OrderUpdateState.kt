/*
 * List item for the order-update box. It holds the additional-product state, the basket direction,
 * and flags for the activate button and the calendar.
 */
package order.update

import app.additionalproduct.OrderUpdateState as AdditionalOrderUpdateState
import app.navigation.BasketItem

data class OrderUpdateState(
    val state: AdditionalOrderUpdateState,
    val direction: BasketItem,
    val isActivateButton: Boolean,
    val isShowCalendar: Boolean
) : ListItemData {
    override fun toString(): String =
        "OrderUpdate(state=$state, direction=$direction, isActivateButton=$isActivateButton, isShowCalendar=$isShowCalendar)"
}
