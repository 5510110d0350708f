package app.basket2

/**
 * One row of the basket list.
 */
interface BasketAdapterModel
