/*
 * Runs a two-step payment: the checkout pay call for the order and customer tokens goes first, and
 * only after it emits is the wallet payment for the order number fetched and delivered on the main
 * thread.
 */
package com.rallemex.rallemex.network.usecases.order

import com.rallemex.rallemex.network.usecases.checkout.CheckoutPayGetUseCase
import com.rallemex.rallemex.network.usecases.wallet.WalletShowPaymentGetUseCase
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.transformers.observableLoader
import com.seltavel.codex.models.WalletShowPayment
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import unnamed.UseCase

class OrderPayUseCase(private val apiHandler: ApiHandler,
                      private val walletShowPaymentGetUseCase: WalletShowPaymentGetUseCase,
                      private val checkoutPayGetUseCase: CheckoutPayGetUseCase) : UseCase<OrderPayUseCase.Request, WalletShowPayment>() {

    /**
     * orderToken and customerToken go only to the checkout call, and orderNumber goes only to the
     * wallet payment lookup.
     */
    data class Request(
            val orderNumber: Int,
            val orderToken: String,
            val customerToken: String
    )

    override fun execute(param : Request) : Observable<WalletShowPayment> {
        return checkoutPayGetUseCase
            .execute(CheckoutPayGetUseCase.Request(param.orderToken, param.customerToken))
            .subscribeOn(Schedulers.io())
            .concatMap {
                // The checkout result itself is discarded; each emission starts one wallet lookup,
                // and concatMap runs those lookups one after another.
                walletShowPaymentGetUseCase.execute(param.orderNumber)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .compose(observableLoader(apiHandler))
    }
}
