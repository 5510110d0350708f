/*
 * Holds optional Adyen and Braintree payment details; either may be null.
 */
package com.seltavel.codex.models

data class ExternalPaymentInfo(val adyenInfo: AdyenInfo?, val brainTreeInfo: BrainInfo?)
