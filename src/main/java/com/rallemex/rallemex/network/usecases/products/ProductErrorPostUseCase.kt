/*
 * Sends a product error report and emits the response's result. Retryable failures are retried
 * with a linearly growing delay, and then the handler's retry signal takes over. Errors reach the
 * handler's handleError on the IO scheduler, results are observed on the main thread, and MAIN
 * loading events frame each subscription.
 */
package com.rallemex.rallemex.network.usecases.products

import api.ApiService
import app.apihandler.RetryUtils
import app.core.AbstractSubscriber
import app.model6.ReportRequest
import app.model6.ReportResponse
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref

class ProductErrorPostUseCase(
    private val csApi: ApiService,
    private val apiHandler: ApiHandler
) : AbstractSubscriber<ReportRequest, ReportResponse>() {

    override fun execute(request: ReportRequest): Observable<ReportResponse> {
        val observableRequest = csApi.sendProductError(request)
        // Counts retryable failures for this execute call; a mutable holder lets the retryWhen
        // lambda update it.
        val errorCount = Ref.IntRef()

        return observableRequest
            .retryWhen { errors ->
                errors.flatMap({
                    // Retryable errors are retried a few times, then handed to the handler's retry signal
                    if (RetryUtils.isRetryableError(it)) {
                        // Failures 1 to 4 wait INITIAL_DELAY times the count in milliseconds, so
                        // the third waits three times INITIAL_DELAY; when the timer fires, the
                        // request is subscribed again.
                        if (++errorCount.element < 5 && true)
                            Observable.timer(
                                RetryUtils.INITIAL_DELAY * errorCount.element,
                                TimeUnit.MILLISECONDS
                            )
                        else
                            (try {
                                // Reset so that after the handler's retry signal, the backoff
                                // starts again from one delay.
                                errorCount.element = 0
                                apiHandler.getDebouncedRetry()
                            } catch (throwable: Throwable) {
                                Flowable.error(it)
                            }).toObservable()
                    } else
                        Observable.error(it)
                }, Integer.MAX_VALUE)
            }
            .map { it.result }
            .subscribeOn(Schedulers.io())
            .doOnError { apiHandler.handleError(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .run {
                // Loading finished can be emitted twice per request, because doOnNext or doOnError
                // and doFinally each emit it.
                doOnSubscribe { apiHandler.emitLoadingStarted(LoadingState.Type.MAIN) }
                    .doOnNext { apiHandler.emitLoadingFinished(LoadingState.Type.MAIN) }
                    .doOnError { apiHandler.emitLoadingFinished(LoadingState.Type.MAIN) }
                    .doFinally { apiHandler.emitLoadingFinished(LoadingState.Type.MAIN) }
            }
    }

}
