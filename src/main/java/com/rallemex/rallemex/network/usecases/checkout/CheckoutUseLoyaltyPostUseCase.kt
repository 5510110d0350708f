/*
 * Asks the API to apply or withdraw loyalty points for an order and returns the response as an
 * Observable. The call is retried on retryable errors, runs on the IO scheduler, is mapped through
 * ResponseMapper and is delivered on the main thread. ApiHandler gets the errors and loading
 * signals: started on subscribe, finished on item, error, termination or disposal, so finished can
 * be signalled more than once.
 */
package com.rallemex.rallemex.network.usecases.checkout

import api.ApiService
import app.core.AbstractSubscriber
import mapper.ResponseMapper
import app.model6.UseLoyaltyResponse
import app.apihandler.isRetryableError
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class CheckoutUseLoyaltyPostUseCase(
    private val csApi: ApiService,
    private val apiHandler: ApiHandler,
) : AbstractSubscriber<CheckoutUseLoyaltyPostUseCase.Request, UseLoyaltyResponse>() {

    data class Request(
        val orderToken: String,
        val usePoints: Boolean,
    )

    override fun execute(request: Request): Observable<UseLoyaltyResponse> {
        /**
         * One counter per execute call, shared by every resubscription the retries make.
         */
        var retryCount = 0
        return csApi.useLoyalty(request.orderToken, request.usePoints)
            // Retryable errors are retried after a delay up to five times, then the handler decides how to go on
            .retryWhen { errors ->
                errors.flatMap<Any> { error ->
                    if (error.isRetryableError()) {
                        // Pre-increment sends errors one to four to the one-second timer and the
                        // fifth to the handler branch.
                        if (++retryCount < 5) {
                            Observable.timer(1000, TimeUnit.MILLISECONDS)
                        } else {
                            Observable.fromPublisher(
                                runCatching {
                                    // Reset first, so a later retry starts a fresh round of timed
                                    // attempts.
                                    retryCount = 0
                                    // If this throws, runCatching re-emits the original error,
                                    // which ends the retries.
                                    apiHandler.getDebouncedRetry()
                                }.getOrDefault(Flowable.error<Any>(error))
                            )
                        }
                    } else {
                        // Non-retryable errors end the stream at once.
                        Observable.error(error)
                    }
                }
            }
            .subscribeOn(Schedulers.io())
            .map(ResponseMapper(4))
            .doOnError { apiHandler.handleError(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { apiHandler.emitLoadingStarted(LoadingState.Type.MAIN) }
            .doOnNext { apiHandler.emitLoadingFinished(LoadingState.Type.MAIN) }
            .doOnError { apiHandler.emitLoadingFinished(LoadingState.Type.MAIN) }
            .doOnTerminate { apiHandler.emitLoadingFinished(LoadingState.Type.MAIN) }
            .doOnDispose { apiHandler.emitLoadingFinished(LoadingState.Type.MAIN) }
    }
}
