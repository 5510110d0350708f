package app.basket

/**
 * Click that removes the basket's discount; it names no item, the discount goes as a whole.
 */
object OnClickedRemoveDiscount : BasketClickEvent
