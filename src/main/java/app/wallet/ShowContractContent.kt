/*
 * WalletState holding contract text; toString prints it under the name ShowContract.
 */
package app.wallet

data class ShowContractContent(
    val content: String
) : WalletState {
    override fun toString(): String = "ShowContract(content=$content)"
}
