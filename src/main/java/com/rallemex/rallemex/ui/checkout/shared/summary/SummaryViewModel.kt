/*
 * Backs the checkout summary. It loads the cart and the wallet payment info together and stores
 * both in CartUtils, and it can cancel the discount and republish the returned cart. Both calls
 * send the same discount cancel request. Results are handled on the main thread. Failures are only
 * recorded to Crashlytics, so the exposed LiveData keeps its last value.
 */
package com.rallemex.rallemex.ui.checkout.shared.summary

import com.rallemex.rallemex.network.usecases.checkout.CancelDiscountUseCase
import com.rallemex.rallemex.network.usecases.wallet.WalletShowPaymentGetUseCase
import com.rallemex.corev2.extension.toSingleEvent
import com.rallemex.corev2.ui.CSViewModel
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.android.schedulers.AndroidSchedulers
import unnamed.CartUtils
import unnamed.LiveDataHolder
import androidx.lifecycle.LiveData
import app.model6.ShoppingCartViewModel

class SummaryViewModel(
    private val cancelDiscountUseCase: CancelDiscountUseCase,
    private val walletShowPaymentUseCase: WalletShowPaymentGetUseCase
) : CSViewModel() {

    /**
     * Holds no data: a fresh Any() is posted only to signal that loadSummary finished.
     */
    private val resultSource = LiveDataHolder<Any>()
    val completed = resultSource.toSingleEvent()

    /** The cart the summary row shows; set again after a discount is cancelled. */
    private val summarySource = LiveDataHolder<ShoppingCartViewModel>()
    val summaryLiveData: LiveData<ShoppingCartViewModel> = summarySource

    /** Cancels the cart's discount; the summary row then shows the cart that comes back. */
    fun cancelDiscount() {
        attach(
            cancelDiscountUseCase.execute(CancelDiscountUseCase.Request(false))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ summarySource.value = it }, { FirebaseCrashlytics.getInstance().recordException(it) })
        )
    }

    fun loadSummary() {
        // zipWith emits only when both Singles succeed. If either fails, only the error handler
        // runs and completed never fires.
        val cancelSingle = cancelDiscountUseCase.execute(CancelDiscountUseCase.Request(false))
        val walletInfosSingle = walletShowPaymentUseCase.execute(0)

        attach(
            cancelSingle
                .zipWith(walletInfosSingle) { shoppingCartViewModel, walletShowPayment ->
                    shoppingCartViewModel to walletShowPayment
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { result ->
                        val (shoppingCartViewModel, walletShowPayment) = result

                        CartUtils.setWalletShowPayment(walletShowPayment)
                        CartUtils.setShoppingCart(shoppingCartViewModel.shoppingCart)
                        // Posted after both CartUtils writes, so observers of completed can read
                        // the wallet payment and the cart from CartUtils.
                        resultSource.value = Any()
                    }, {
                        FirebaseCrashlytics.getInstance().recordException(it)
                    }
                )
        )
    }
}
