/*
 * Describes one bank's loan offer, including whether it is the best offer.
 */
package com.seltavel.codex.models

data class SegmentLoanOfferDetail(
    val bankName: String,
    val offerName: String,
    val loanAmount: Int,
    val loanPeriod: Int,
    val loanInterest: Double,
    val isBestOffer: Boolean
)
