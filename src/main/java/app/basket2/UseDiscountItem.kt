package app.basket2

/**
 * The basket row that offers a discount when none applies; one row, so a single object.
 */
object UseDiscountItem : BasketAdapterModel
