/*
 * One callback type whose behavior is chosen by index, so the wallet fragment can pass a single
 * Function1 class to several places. Index 0 detaches the amount watcher and clears the card list,
 * 1 calls shakeAmountField(false), 2 forwards a card selection, 3 checks add-balance status, and
 * any other index refetches wallet and saved cards.
 */
package app.checkout.mapping

import com.rallemex.databinding.FragmentWalletBinding
import app.ui3.clearRecyclerView
import com.rallemex.rallemex.network.model.SavedCreditCard
import com.rallemex.rallemex.network.usecases.checkout.payment.CheckPaymentRequest
import com.rallemex.rallemex.wallet.mywallet.WalletFragment

class WalletCallback(
    val fragment: WalletFragment,
    val index: Int
) : Function1<Any?, Unit> {

    /**
     * The argument's type must match the index; a wrong pairing throws ClassCastException at the
     * cast.
     */
    override fun invoke(p1: Any?) {
        when (index) {
            0 -> with(fragment) {
                val binding = p1 as FragmentWalletBinding
                // The watcher is removed from the field and the fragment's reference nulled, so it
                // can't fire on or keep hold of a torn-down view.
                binding.etCustomPayAmount.removeTextChangedListener(amountTextWatcher)
                amountTextWatcher = null
                binding.rvSavedCreditCards.clearRecyclerView()
            }
            1 -> with(fragment) {
                val v = p1 as String
                shakeAmountField(false)
            }
            2 -> with(fragment) {
                val card = p1 as SavedCreditCard
                val cardId = card.id
                // Card selection goes through the view model, which updates the balance state.
                viewModel.onSavedCardSelected(cardId)
            }
            3 -> with(fragment) {
                val request = p1 as CheckPaymentRequest
                viewModel.checkAddBalanceStatus(request.orderToken)
            }
            else -> with(fragment) {
                val v = p1 as Boolean
                viewModel.fetchWallet()
                viewModel.fetchSavedCards()
            }
        }
    }
}
