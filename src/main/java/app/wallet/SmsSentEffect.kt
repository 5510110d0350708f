package app.wallet

import com.rallemex.rallemex.network.model.WalletCreateResponse

/**
 * WalletResult carrying the create response after a verification SMS is sent.
 */
data class SmsSent(
    val response: WalletCreateResponse
) : WalletResult
