package app.wallet

import com.rallemex.rallemex.network.model.WalletCreateResponse

/**
 * WalletResult carrying the create response when the wallet already exists.
 */
data class WalletAlreadyExists(
    val response: WalletCreateResponse
) : WalletResult
