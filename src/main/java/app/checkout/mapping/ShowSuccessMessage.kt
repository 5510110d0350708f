/*
 * Wallet navigation result that carries a success message to show.
 */
package app.checkout.mapping

data class ShowSuccessMessage(
    val message: String
): WalletNavigation
