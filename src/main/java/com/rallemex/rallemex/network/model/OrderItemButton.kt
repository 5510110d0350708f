package com.rallemex.rallemex.network.model

/**
 * Button kinds of an order item, matched against ButtonAttributes.type.
 */
enum class OrderItemButton(val type: Int) {
    UPDATE(1),
    DELIVERY_DETAIL(2)
}
