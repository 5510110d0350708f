package com.rallemex.rallemex.order.update

import order.update.AdditionalProductEvent

/** The order update screen's confirm button: the screen asks its view model to confirm the order. */
object ConfirmOrderEvent : AdditionalProductEvent {
    override fun toString(): String = "OnConfirmOrder"
}
