/*
 * Wraps one grouped cart entry as a basket list row, one row per group.
 */
package app.basket2

import app.model6.CartGroup

data class Item(val group: CartGroup) : BasketAdapterModel
