package app.wallet

/**
 * Submits the entered phone number and the accepted terms to create the wallet.
 */
object SubmitWallet : WalletIntent
