/*
 * Sends a change-password request through ApiService and wraps it in retry, mapping, threading,
 * error reporting and loading-state events. changePassword builds one pipeline: retryable failures
 * are retried after a delay, then handed to ApiHandler's debounced retry; the result is mapped to
 * RecoverPasswordResponse; work runs on the IO scheduler and is observed on the Android main
 * thread. execute is the AbstractSubscriber entry point and forwards to changePassword.
 */
package com.rallemex.rallemex.network.usecases.auth

import api.ApiService
import app.apihandler.RetryUtils
import app.core.AbstractSubscriber
import app.model6.ChangePasswordModel
import app.model6.RecoverPasswordResponse
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.internal.operators.observable.ObservableFromPublisher
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import mapper.ResponseMapper

class ChangePasswordUseCase(
    private val csApi: ApiService,
    private val apiHandler: ApiHandler
): AbstractSubscriber<Any?, Any>() {

    fun changePassword(request: ChangePasswordModel):Observable<RecoverPasswordResponse>{
        // One counter per changePassword call, shared by every resubscription of this stream, so
        // failures are counted across attempts.
        val retryCount = Ref.IntRef()

        return csApi.changePassword(request)
            .toObservable()
            .compose { upstream ->
                // Retryable errors are retried up to 5 times, then the handler's retry flow takes over
                upstream.retryWhen { errors ->
                    errors.flatMap { throwable ->
                        if (RetryUtils.isRetryableError(throwable)) {
                            retryCount.element += 1

                            val retryEnabled = true

                            // Traced: retryable failures one to four each wait 2500 ms and
                            // resubscribe; the fifth reaches the else branch.
                            if (retryCount.element < 5 && retryEnabled) {
                                val unit = TimeUnit.MILLISECONDS
                                Observable.timer(2500L, TimeUnit.MILLISECONDS)
                            } else {
                                // Resets the counter so a later round gets fresh timed retries; if
                                // getDebouncedRetry throws, the original error ends the stream
                                // instead.
                                val flowable = runCatching {
                                    retryCount.element = 0
                                    apiHandler.getDebouncedRetry()
                                }.getOrDefault(Flowable.error<Any>(throwable))

                                ObservableFromPublisher(flowable)
                            }
                        } else {
                            // Non-retryable errors skip all retries and fail at once.
                            Observable.error(throwable)
                        }
                    }
                }
            }
            .map(ResponseMapper(4))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError(Consumer { extractNonRetryableErrors ->
                apiHandler.handleError(extractNonRetryableErrors)
            })
            .compose(object : ObservableTransformer<RecoverPasswordResponse, RecoverPasswordResponse> {
                override fun apply(observable: Observable<RecoverPasswordResponse>): ObservableSource<RecoverPasswordResponse> {
                    // Loading-finished can fire twice per call, once from onNext or onError and
                    // again from doFinally, so the handler sees repeated finish events.
                    return observable.doOnSubscribe(Consumer { disposable ->
                        apiHandler.emitLoadingStarted(LoadingState.Type.MAIN)
                    }).doOnNext(Consumer { any ->
                        apiHandler.emitLoadingFinished(LoadingState.Type.MAIN)
                    }).doOnError(Consumer { throwable ->
                        apiHandler.emitLoadingFinished(LoadingState.Type.MAIN)
                    }).doFinally {
                        apiHandler.emitLoadingFinished(LoadingState.Type.MAIN)
                    }
                }
            })

    }

    override fun execute(params: Any?): Observable<*> {
        // Anything that is not a ChangePasswordModel fails this cast with an exception before any
        // request is made.
        val request=params as ChangePasswordModel;
        return changePassword(request)
    }
}
