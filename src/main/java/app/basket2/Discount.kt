/*
 * A campaign row carrying its title, added when the cart's discount is above zero.
 */
package app.basket2

data class Discount(val title: String) : BasketAdapterModel
