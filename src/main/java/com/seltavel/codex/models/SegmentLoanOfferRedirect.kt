/*
 * Holds an offer's loan details together with a directedFrom string.
 */
package com.seltavel.codex.models

data class SegmentLoanOfferRedirect(
    val bankName: String,
    val offerName: String,
    val loanAmount: Int,
    val loanPeriod: Int,
    val loanInterest: Double,
    val isBestOffer: Boolean,
    val directedFrom: String
)
