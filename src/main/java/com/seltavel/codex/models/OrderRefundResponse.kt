/*
 * Refund result, with a phone value and whether SMS verification is required.
 */
package com.seltavel.codex.models

data class OrderRefundResponse(
    val orderItemRefundViewModel: CancellationRefundResponse?,
    val phone: String,
    val smsVerificationRequired: Boolean
)
