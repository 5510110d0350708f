package com.rallemex.rallemex.order.update

import order.update.AdditionalProductEvent

/** The order update screen's activate button: the screen asks its view model to activate the order now. */
object ActivateOrderEvent : AdditionalProductEvent {
    override fun toString(): String = "OnActivateOrder"
}
