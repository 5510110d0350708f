/*
 * List item holding the reserve-order button that KeepOrderViewHolder renders.
 */
package order.update

import app.model6.OrderUpdateModel

data class KeepOrderState(val button: OrderUpdateModel.ReserveOrderButton) : ListItemData {
    override fun toString(): String = "KeepOrder(button=$button)"
}
