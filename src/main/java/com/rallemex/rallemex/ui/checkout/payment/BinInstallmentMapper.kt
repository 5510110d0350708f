package com.rallemex.rallemex.ui.checkout.payment

import com.rallemex.rallemex.network.usecases.checkout.payment.InstallmentCalculateGetUseCase
import app.token.InstallmentRequest
import io.reactivex.Observable
import models.InstallmentsResult

@Suppress("ClassName")
class BinInstallmentMapper(private val paymentViewModel: PaymentViewModel) :
    (InstallmentRequest) -> Observable<InstallmentsResult> {

    /**
     * Bins of six or more characters are sent with the order's token to get that card's
     * installments. Shorter bins yield one result with canShowAllInstallments set.
     */
    override fun invoke(request: InstallmentRequest): Observable<InstallmentsResult> {
        val bin = request.bin.orEmpty()
        return when {

            // Installments are only calculated once at least six card digits have been entered
            bin.length >= 6 -> paymentViewModel.installmentCalculateGetUseCase
                .execute(InstallmentCalculateGetUseCase.Request(bin, paymentViewModel.args.orderToken))
                .map { InstallmentsResult(installment = it) }

            else -> Observable.just(InstallmentsResult(canShowAllInstallments = true))
        }
    }
}
