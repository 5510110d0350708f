/*
 * Passes a callback payload to the fragment's view model. Type 0 treats the payload as the typed
 * phone number. Any other type casts it to Int, ignores its value and asks for the contract to
 * load.
 */
package app.wallet

import com.rallemex.rallemex.wallet.create.WalletCreateFragment

internal class WalletCreateFragmentInvoker(
    private val fragment: WalletCreateFragment,
    private val type: Int
) : Function1<Any, Unit> {

    override fun invoke(payload: Any) {
        when (type) {
            0 -> {
                val phoneNumber = payload as String
                fragment.viewModel.onAction(OnPhoneNumberChanged(phoneNumber))
            }
            else -> {
                payload as Int
                fragment.viewModel.onAction(LoadContract)
            }
        }
    }
}
