/*
 * Groups the loan offers for one loan type, amount and period.
 */
package com.seltavel.codex.models

data class SegmentLoanOfferModel(
    val loanType: Int,
    val loanAmount: Int,
    val loanPeriod: Int,
    val isDefault: Boolean,
    val offers: List<SegmentLoanOfferDetail>
)
