/*
 * Forms a tree of refund reasons, with a null or empty sub-list at each leaf.
 */
package com.seltavel.codex.models

data class RefundReason(
    val text: String,
    val value: Int,
    val subReasonList: List<RefundReason>?
)
