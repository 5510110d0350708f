/*
 * Wallet screen state: amounts as text plus information and detail lists.
 */
package app.wallet2

data class WalletUiState(
    val balance: String,
    val giftAmount: String,
    val maxWithdrawAmount: String,
    val informationList: List<InformationUiModel>,
    val details: List<WalletRefundDetailItem>
)
