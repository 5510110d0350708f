/*
 * Basket click event holding an item identifier, a quantity and an add flag.
 */
package app.basket

data class OnClickedChangeQuantity(
        val identifier: String,
        val quantity: Int,
        val isAddEvent: Boolean,
) : BasketClickEvent
