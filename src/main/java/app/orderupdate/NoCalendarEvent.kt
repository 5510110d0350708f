package app.orderupdate

/**
 * The order update box's activate button when the activation needs no calendar (no delivery date
 * to pick): the activation itself, which the update screen's action handler sends.
 */
typealias NoCalendarEvent = com.rallemex.rallemex.order.update.ActivateOrderEvent
