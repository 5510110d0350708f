package app.wallet

import com.rallemex.rallemex.network.model.WalletCreateResponse

/**
 * Result that carries the create response after a successful creation.
 */
data class WalletCreated(
    val response: WalletCreateResponse
) : WalletResult
