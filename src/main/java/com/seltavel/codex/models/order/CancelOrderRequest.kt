/*
 * Groups the order item and customer tokens, integer action and sub-reason codes, and a
 * description.
 */
package com.seltavel.codex.models.order

import androidx.annotation.Keep

@Keep
data class CancelOrderRequest(
    val orderItemToken : String,
    val customerToken : String,
    val cancelActionType : Int,
    val subReasonType : Int,
    val cancelReasonDescription : String
)
