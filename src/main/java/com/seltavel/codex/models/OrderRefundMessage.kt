/*
 * Carries a refund's display texts with optional product, order, warning and success models;
 * message is private, so code outside the class cannot read it.
 */
package com.seltavel.codex.models

import com.seltavel.codex.models.order.WarningMessageModel

data class OrderRefundMessage(
    val partialNumber: String,
    val defaultRefundCargoCompany: String,
    val deliveryDate: String,
    private val message: String,
    val infoMessage: String,
    val product: OrderRefundProduct?,
    val order: OrderRefundOrder?,
    val warningMessageModel: WarningMessageModel?,
    val successMessageModel: MessageModel?,
)
