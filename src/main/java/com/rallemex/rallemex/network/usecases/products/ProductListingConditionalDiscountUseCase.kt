/*
 * Loads the conditional discounts for the store id passed as params and retries retryable
 * failures. It waits between the first few retries, then asks the shared ApiHandler for a
 * debounced retry. The payload is delivered on the main thread, and errors and loading start and
 * finish are reported to the same handler.
 */
package com.rallemex.rallemex.network.usecases.products

import java.util.concurrent.TimeUnit

import api.ApiService
import app.core.AbstractSubscriber
import com.rallemex.rallemex.network.model.ConditionalDiscountsResponse
import com.rallemex.corev2.data.ApiResponse
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import app.apihandler.isRetryableError
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import mapper.ResponseMapper

class ProductListingConditionalDiscountUseCase(
    apiHandler: ApiHandler,
    private val csApi: ApiService
) : AbstractSubscriber<Int, ConditionalDiscountsResponse>() {

    override fun execute(params: Int): Observable<ConditionalDiscountsResponse> {
        // This counter is local to one execute call, and the retryWhen lambda below reads and
        // changes it on each error.
        var retryCount = 0
        val retryWithDelay = true
        val loadingType = LoadingState.Type.MAIN
        return csApi.getStoreConditionalDiscounts(params).compose<ApiResponse<ConditionalDiscountsResponse>> { observable ->
            observable.retryWhen { flow ->
                flow.flatMap<Any>({
                    if (it.isRetryableError()) {
                        // Errors 1 to 4 raise the count to 1 to 4, and each gets a 2.5 s timer
                        // before resubscribing. Error 5 raises it to 5, which falls through to the
                        // handler branch.
                        if (++retryCount < 5 && retryWithDelay) {
                            // wait before resubscribing
                            Observable.timer(2500L, TimeUnit.MILLISECONDS)
                        } else {
                            // retries used up: let the handler decide whether to try again
                            Observable.fromPublisher(
                                runCatching {
                                    // The count is reset before asking the handler, so a retry the
                                    // handler allows starts another round of four delayed retries.
                                    retryCount = 0
                                    apiHandler.getDebouncedRetry()
                                }.getOrDefault(Flowable.error<Any>(it))
                            )
                        }
                    } else {
                        // Errors that are not retryable end the chain and reach the doOnError
                        // callbacks below.
                        Observable.error(it)
                    }
                }, Int.MAX_VALUE)
            }
        }.subscribeOn(Schedulers.io())
            // unwraps the ApiResponse to its payload
            .map(ResponseMapper(4))
            .observeOn(
                AndroidSchedulers.mainThread()
            ).doOnError { throwable: Throwable ->
                apiHandler.handleError(
                    throwable
                )
            }.compose<ConditionalDiscountsResponse> { observable ->
                observable
                    .doOnSubscribe { apiHandler.emitLoadingStarted(loadingType) }
                    .doOnNext { apiHandler.emitLoadingFinished(loadingType) }
                    .doOnError { apiHandler.emitLoadingFinished(loadingType) }
                    .doFinally { apiHandler.emitLoadingFinished(loadingType) }
            }
    }

    /**
     * This is assigned from the constructor parameter in init and used for retries, error handling
     * and loading events.
     */
    private val apiHandler: ApiHandler

    init {
        this.apiHandler = apiHandler
    }
}
