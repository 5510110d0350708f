package com.rallemex.rallemex.network.model.order

/** Where a refund goes, from WalletTrackingData.refundType: the card, the wallet, or the customer picks. */
enum class RefundType(val id: Int) {
    CREDIT_CARD(1),
    WALLET(2),
    MULTIPLE_REFUND(3)
}
