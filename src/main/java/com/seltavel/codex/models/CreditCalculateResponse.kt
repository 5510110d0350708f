/*
 * Wraps a nullable list of credit offers together with its display texts.
 */
package com.seltavel.codex.models

import androidx.annotation.Keep

@Keep
data class CreditCalculateResponse(
    val credits: List<Credit>?,
    val infoText: String,
    val noDataText: String,
    val topCreditBadgeText: String
)
