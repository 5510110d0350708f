/*
 * Intent that carries the phone number typed on the wallet creation screen.
 */
package app.wallet

data class OnPhoneNumberChanged(val phoneNumber: String) : WalletIntent
