/*
 * WalletResult carrying the contract text returned by a contract request.
 */
package app.wallet

data class ShowContract(
    val contract: String
) : WalletResult
