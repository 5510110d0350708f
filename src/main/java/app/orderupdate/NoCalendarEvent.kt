package app.orderupdate

import order.update.AdditionalProductEvent

/** The order update box's button when the update needs no calendar (no delivery date to pick). */
object NoCalendarEvent : AdditionalProductEvent
