/*
 * Refund request payload with all fields private; the reason description and images may be null.
 */
package com.seltavel.codex.models

data class OrderRefundRequest(
    private val orderItemEncoded: String,
    private val customerIdEncoded: String,
    private val subReasonType: Int,
    private val changeReasonDescription: String?,
    private val images: List<String>?,
)
