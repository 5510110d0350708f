/*
 * Wraps a nullable, mutable list of active orders in one property.
 */
package com.seltavel.codex.models.order

data class ActiveOrders(
    var orderItems: List<ActiveOrder>?
)
