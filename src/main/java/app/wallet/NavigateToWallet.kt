/*
 * WalletState event carrying the create response, used for opening the wallet.
 */
package app.wallet

import com.rallemex.rallemex.network.model.WalletCreateResponse

data class NavigateToWallet(
    val response: WalletCreateResponse
) : WalletState
