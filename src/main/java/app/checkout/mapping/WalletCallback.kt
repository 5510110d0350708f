package app.checkout.mapping

import app.binding.WalletFragmentBinding
import app.ui3.clearRecyclerView
import app.ui3.updateValueWith
import com.rallemex.rallemex.network.model.SavedCreditCard
import com.rallemex.rallemex.network.usecases.checkout.payment.CheckPaymentRequest
import com.rallemex.rallemex.network.usecases.wallet.WalletAddBalanceCheckUseCase
import com.rallemex.rallemex.wallet.mywallet.WalletFragment

/**
 * The index picks the action, and p1 is cast to the type that branch expects. A mismatched index
 * and argument throws ClassCastException.
 */
class WalletCallback(
    val fragment: WalletFragment,
    val index: Int
) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when (index) {
            0 -> with(fragment) {
                // Detaches the watcher and clears the list so they do not outlive this binding.
                val binding = p1 as WalletFragmentBinding
                binding.amountEditText.removeTextChangedListener(amountTextWatcher)
                amountTextWatcher = null
                binding.rvSavedCreditCards.clearRecyclerView()
            }
            1 -> with(fragment) {
                val v = p1 as String
                shakeAmountField(false)
            }
            2 -> with(fragment) {
                val v = p1 as SavedCreditCard
                val cardId = v.cardId
                // Card selection goes through the reducer, which is applied to the current balance
                // state.
                viewModel.balanceState.updateValueWith {
                    CheckoutStateReducer(
                        CheckoutReactions.SelectSavedCard(cardId),
                        this
                    )
                }
            }
            3 -> with(fragment) {
                val v = p1 as CheckPaymentRequest
                with(viewModel) {
                    // Only the order token from the payment request is forwarded to the balance
                    // check.
                    val request = WalletAddBalanceCheckUseCase.Request(orderToken = v.orderToken)
                    trackDisposable(
                        walletAddBalanceCheckUseCase(
                            request,
                            WalletResultConsumer(this, 3)
                        )
                    )
                }
            }
            else -> with(fragment) {
                val v = p1 as Boolean
                // Reloads both the balance and the saved cards.
                viewModel.loadBalance()
                viewModel.loadSavedCards()
            }
        }
    }
}
