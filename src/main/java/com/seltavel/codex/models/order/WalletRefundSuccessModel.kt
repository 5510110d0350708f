/*
 * Title, description and show flag for a wallet refund success message.
 */
package com.seltavel.codex.models.order

data class WalletRefundSuccessModel(
    var description: String,
    var isShow: Boolean,
    var title: String
)
