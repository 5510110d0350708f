/*
 * Event carrying the reserve-order button used to keep the order.
 */
package order.update

import app.model6.OrderUpdateModel

data class KeepOrderEvent(
    val button: OrderUpdateModel.ReserveOrderButton
) : AdditionalProductEvent {
    override fun toString(): String = "OnKeepOrder(button=$button)"
}
