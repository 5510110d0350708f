/*
 * Event carrying the basket direction to update the order with.
 */
package order.update

import app.navigation.BasketItem

data class UpdateDirectionEvent(val direction: BasketItem) : AdditionalProductEvent {
    override fun toString(): String = "OnUpdateDirection(direction=$direction)"
}
