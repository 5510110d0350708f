/*
 * Holds the order id, comment text, low-rate flag and success message for a rating.
 */
package com.seltavel.codex.models

data class RateToTicketModel(
    val oid: String,
    val comment: String,
    val isLowRate: Boolean,
    val successMessage: String
)
