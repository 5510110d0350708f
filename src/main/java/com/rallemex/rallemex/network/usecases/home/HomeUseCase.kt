/*
 * Fetches the dynamic home screen from the API and delivers it as a HomeViewModel stream on the
 * main thread. The generic execute casts its request and hands off to the typed execute, which
 * builds one chain: retry on errors RetryUtils flags, run the request on the io scheduler, map the
 * response, report errors to the ApiHandler and emit loading events around the subscription.
 */
package com.rallemex.rallemex.network.usecases.home

import api.ApiService
import app.apihandler.RetryUtils
import app.core.AbstractSubscriber
import mapper.ResponseMapper
import app.model6.HomeViewModel
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.internal.Ref
import java.util.concurrent.TimeUnit

class HomeUseCase(
    private val csApi: ApiService,
    private val apiHandler: ApiHandler
) : AbstractSubscriber<Any?, Any>() {

    /**
     * A null request or one of any other type fails the cast before any call is made.
     */
    override fun execute(request: Any?): Observable<out Any> {
        return execute(request as HomeRequest)
    }

    class HomeRequest()

    fun execute(request: HomeRequest): Observable<HomeViewModel> {
        /**
         * Each call to execute gets its own counter, shared by every retry of that call through
         * the closure.
         */
        val retryCount = Ref.IntRef()
        val handler = this.apiHandler
        val loadingType: LoadingState.Type = LoadingState.Type.MAIN

        return this.csApi.getDynamicHome()
            .compose { upstream ->
                var booleanVal = true
                upstream.retryWhen { flowable ->

                    // Retryable errors are retried up to four times after a short delay;
                    // after that the handler's retry flow decides, falling back to the original error.
                    flowable.flatMap<Any>({ throwable ->

                        if (RetryUtils.isRetryableError(throwable)) {
                            // Retryable errors one to four resubscribe after a 1 ms timer; the
                            // fifth brings the count to 5 and passes the decision to the handler.
                            retryCount.element++
                            if (retryCount.element < 5 && booleanVal) {
                                return@flatMap Observable.timer(1L, TimeUnit.MILLISECONDS)
                            }

                            return@flatMap Observable.fromPublisher(
                                runCatching {
                                    // Resetting the count lets a handler-approved retry start with
                                    // four quick retries again.
                                    retryCount.element = 0
                                    // If this call throws, runCatching swaps in the original
                                    // error, which ends the stream.
                                    handler.getDebouncedRetry()
                                }.getOrElse { Flowable.error(throwable) }
                            )
                        }

                        // Errors RetryUtils does not flag end the stream at once, with no retry.
                        return@flatMap Observable.error<Any>(throwable)
                    }, Int.MAX_VALUE)
                }
            }.subscribeOn(Schedulers.io())
            .map(ResponseMapper<HomeViewModel>(4))
            .doOnError {
                apiHandler.handleError(it)
            }
            .compose { observable ->
                observable.doOnSubscribe({
                    handler.emitLoadingStarted(loadingType)
                }).doOnNext({
                    // The first item marks loading finished; doFinally emits it again when the
                    // stream terminates or is disposed.
                    handler.emitLoadingFinished(loadingType)
                }).doOnError {
                    handler.emitLoadingFinished(loadingType)
                }.doFinally {
                    handler.emitLoadingFinished(loadingType)

                }
            }
            .observeOn(AndroidSchedulers.mainThread())
    }


}
