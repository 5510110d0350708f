/*
 * Snapshot of the wallet form: digits, terms flag, loading, error, wallet info, prefix and length
 * limit.
 */
package app.wallet

import com.rallemex.rallemex.network.model.WalletResponse

internal data class UiState(
    val isLoading: Boolean,
    val phoneNumber: String,
    val isTermsAccepted: Boolean,
    val walletInfo: WalletResponse?,
    val errorMessage: String?,
    val prefix: String,
    val maxLength: Int
)
