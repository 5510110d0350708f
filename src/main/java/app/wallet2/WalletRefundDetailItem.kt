package app.wallet2

/** One row of the wallet's refund details: a label and its preformatted amount. */
data class WalletRefundDetailItem(val title: String, val amount: String)
