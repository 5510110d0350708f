/*
 * Mutable result of cancelling an order, where every part may be absent.
 */
package com.seltavel.codex.models.order

data class CancelOrderResponse(
    var successMessage: String? = null,
    var analyticModel: AnalyticModel? = null,
    var walletRefundSuccessModel: WalletRefundSuccessModel? = null
)
