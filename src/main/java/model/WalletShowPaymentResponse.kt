package model

/** The wallet box of the checkout summary, as getWalletShowPayment answers it. */
typealias WalletShowPaymentResponse = com.seltavel.codex.models.WalletShowPayment
