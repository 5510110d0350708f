/*
 * Click event carrying the cart entry whose close control was tapped.
 */
package app.basket

import app.model6.CartEntry

data class CloseItemClick(
    val item: CartEntry
) : BasketClickEvent{
    override fun toString(): String = "OnClickedClose(item=$item)"
}
