package app.basket

/**
 * A click on a basket row, passed from the adapter to the basket screen's click handler.
 */
interface BasketClickEvent
