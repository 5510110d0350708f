/*
 * Holds the outcome of a cancel or refund: a wallet flag, a refund type code, an amount with its
 * currency code, and a Notification.
 */
package com.seltavel.codex.models.order

import androidx.annotation.Keep

@Keep
data class CustomersCancelRefundModel(
    val hasWallet: Boolean,
    val refundType: Int,
    val amount: Double,
    val currencyCode: String,
    val notification: Notification
)
