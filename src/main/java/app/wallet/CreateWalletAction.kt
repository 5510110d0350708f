/*
 * WalletAction carrying the entered phone number and contract checkbox state.
 */
package app.wallet

internal data class CreateWallet(
    val phoneNumber: String,
    val isContractChecked: Boolean
) : WalletAction
