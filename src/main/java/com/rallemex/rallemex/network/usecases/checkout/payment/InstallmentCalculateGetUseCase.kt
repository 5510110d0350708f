/*
 * Fetches installment options for a card BIN and an optional order token, retrying failed calls
 * through RetryTransformer and then mapping the response to an Installment. The retry wraps only
 * the raw network call, so failures thrown by ResponseMapper or the selection step are not
 * retried. Errors reach apiHandler.handleError before the subscriber sees them.
 */
package com.rallemex.rallemex.network.usecases.checkout.payment

import api.ApiService
import app.core.AbstractSubscriber
import app.model6.Installment
import com.rallemex.corev2.managers.ApiHandler
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.internal.Ref
import mapper.ResponseMapper

class InstallmentCalculateGetUseCase(
    private val csApi: ApiService,
    private val apiHandler: ApiHandler,
) : AbstractSubscriber<InstallmentCalculateGetUseCase.Request, Installment>() {
    data class Request(val bin: String, val orderToken: String?)

    /**
     * A new Ref.IntRef is made on each call, so every request gets its own retry count starting at
     * zero.
     */
    override fun execute(request: Request): Observable<Installment> {
        return csApi.calculateInstallment(
            request.bin,
            request.orderToken
        )
            .compose(
                RetryTransformer(
                    retryCount = Ref.IntRef(),
                    retryEnabled = true,
                    apiHandler = apiHandler
                )
            )
            .subscribeOn(Schedulers.io())
            .map(ResponseMapper())
            .map { installment: Installment ->
                // Seçili taksit yoksa ilk taksit seçili yapılır
                (installment.installments?.firstOrNull { it.selected }
                    ?: installment.installments?.getOrNull(0))
                    ?.selected = true
                // The same object is returned after being changed in place. With a null or empty
                // list nothing changes. If several options are already selected, they all stay
                // selected.
                installment
            }
            .doOnError { throwable ->
                apiHandler.handleError(throwable)
            }
            .observeOn(AndroidSchedulers.mainThread())
    }
}
