/*
 * WalletState event carrying the create response, used for leaving to verification.
 */
package app.wallet

import com.rallemex.rallemex.network.model.WalletCreateResponse

data class NavigateToVerification(
    val response: WalletCreateResponse
) : WalletState
