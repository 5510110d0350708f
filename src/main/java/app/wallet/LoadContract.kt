package app.wallet

/**
 * Asks the wallet create screen to fetch the customer contract.
 */
object LoadContract : WalletIntent, WalletAction
