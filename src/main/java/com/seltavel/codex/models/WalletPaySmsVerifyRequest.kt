/*
 * Holds code, externalPaymentIdetifier and a PayRequestModel; it is not Parcelable.
 */
package com.seltavel.codex.models

data class WalletPaySmsVerifyRequest(
    val code:String,
    val externalPaymentIdetifier: String,
    val payRequest: PayRequestModel
)
