/*
 * Wallet navigation result that pairs 3-D HTML with its order token.
 */
package app.checkout.mapping

data class ThreeDHtmlWithOrderToken(
    val html: String,
    val orderToken: String
): WalletNavigation
