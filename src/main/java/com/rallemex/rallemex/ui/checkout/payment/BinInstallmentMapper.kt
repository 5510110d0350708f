package com.rallemex.rallemex.ui.checkout.payment

import com.rallemex.rallemex.network.usecases.checkout.payment.InstallmentCalculateGetUseCase
import app.token.InstallmentRequest
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import models.InstallmentsResult

@Suppress("ClassName")
class BinInstallmentMapper(private val paymentViewModel: PaymentViewModel) :
    (InstallmentRequest) -> Observable<InstallmentsResult> {

    /**
     * Bins of six or more characters are paired with each cart state to request installments for
     * that cart's price. Shorter bins yield one result with canShowAllInstallments set.
     */
    override fun invoke(request: InstallmentRequest): Observable<InstallmentsResult> {
        return when {

            // Installments are only calculated once at least six card digits have been entered
            request.bin.length >= 6 -> {
                val observable = paymentViewModel.cartState
                    .subscribeOn(Schedulers.io())
                    .map { cart -> InstallmentCalculateGetUseCase.Request(request.bin, cart.priceViewModel) }
                // concatMap sends one request per cart state, in order, so results arrive in the
                // order the cart states were emitted.
                observable.concatMap(paymentViewModel.installmentCalculateGetUseCase::execute)
            }

            else -> Observable.just(InstallmentsResult(canShowAllInstallments = true))
        }
    }
}
