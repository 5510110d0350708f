/*
 * Immutable bundle of optional list rows, order and customer identifiers, sender, payment option,
 * order id and a popup flag.
 */
package app.model6

data class OrderDetail2ViewState(
    val adapterList: List<OrderListItem>? = null,
    val orderHashedId: String,
    val customerHashId: String,
    val sender: Sender?,
    val pay: PayOption?,
    val orderId: Int?,
    val showRateUsPopup: Boolean
)
