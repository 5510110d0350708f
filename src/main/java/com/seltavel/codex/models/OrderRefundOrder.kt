/*
 * Refund data for one order item; link stays private to the class.
 */
package com.seltavel.codex.models

data class OrderRefundOrder(
    val orderItemId: Long,
    val reason: String,
    val amount: Double,
    val quantity: Int,
    private val link: String,
    val token: String
)
