/*
 * Refund screen data: picture, order id, name, delivery time, contract text and reasons.
 */
package com.seltavel.codex.models

import java.util.Date

data class RefundModel(
    val picturePath: String,
    val orderId: Int,
    val name: String,
    private val deliveryTime: Date,
    val refundContract: String,
    val refundAndChangeReasonList: List<RefundReason>
)
