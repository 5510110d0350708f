/*
 * Wraps the single success message text of an order reservation.
 */
package com.seltavel.codex.models.order

data class ReserveOrderResponse(
    val successMessage: String
)
