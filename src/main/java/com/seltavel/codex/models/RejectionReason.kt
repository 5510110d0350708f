/*
 * Pairs a numeric id with a text for one rejection reason.
 */
package com.seltavel.codex.models

data class RejectionReason(
    val id: Int,
    val text: String
)
