package app.wallet

/**
 * WalletResult carrying an error message to show to the user.
 */
data class ShowError(
    val message: String
) : WalletResult
