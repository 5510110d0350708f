/*
 * Builds RxJava retry transformers for Single, Completable and Observable streams that resubscribe
 * the upstream after connection failures. The Single and Observable variants wait RETRY_DELAY_MS
 * before each retry; once their attempt counter reaches MAX_RETRIES, they reset it and hand
 * control to the handler's debounced retry publisher. The Completable variant goes straight to
 * that publisher. Any error not treated as a connection failure is re-emitted and ends the stream.
 */
package com.rallemex.corev2.transformers

import com.rallemex.corev2.managers.ApiHandler
import io.reactivex.BackpressureStrategy
import io.reactivex.CompletableTransformer
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.SingleTransformer
import org.reactivestreams.Publisher
import retrofit2.HttpException
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit

const val RETRY_DELAY_MS = 2000L
const val MAX_RETRIES = 5

fun Throwable.isNoConnectionError(): Boolean {
    // A 503 response is treated like a DNS failure, so both trigger retries.
    return this is UnknownHostException || (this is HttpException && code() == 503)
}

fun <T> singleRetry(apiHandler: ApiHandler): SingleTransformer<T, T> {
    // Shared by every subscription made through this transformer
    var counter = 0
    return SingleTransformer { observable ->
        observable.retryWhen { flowable ->
            flowable.flatMap { throwable ->
                if (throwable.isNoConnectionError()) {
                    counter += 1

                    when {
                        // Example: with MAX_RETRIES 5, failures 1 to 4 each wait 2000 ms and
                        // resubscribe, and failure 5 defers to getDebouncedRetry.
                        counter < MAX_RETRIES -> Observable.timer(RETRY_DELAY_MS, TimeUnit.MILLISECONDS)
                            .toFlowable(BackpressureStrategy.LATEST)
                        else -> runCatching {
                            counter = 0
                            apiHandler.getDebouncedRetry()
                        }.getOrElse { Flowable.error(throwable) }
                    }
                } else {
                    Flowable.error(throwable)
                }
            }
        }
    }
}

fun completableRetry(apiHandler: ApiHandler) = CompletableTransformer {
    it.retryWhen { flowable -> retryFlowable(apiHandler, flowable) }
}

private fun retryFlowable(apiHandler: ApiHandler, flowable: Flowable<Throwable>): Publisher<*> {
    return flowable.flatMap { retryError(apiHandler, it) }
}

private fun retryError(apiHandler: ApiHandler, throwable: Throwable): Publisher<*> {
    // Unlike the other variants, there is no delay and no counter here, and HTTP 503 is not
    // retried.
    return if (throwable is UnknownHostException) apiHandler.getDebouncedRetry() else Flowable.error<Any>(throwable)
}

//ObservableTransformer -------
/**
 * @param apiHandler -> apiHandler given at base repository
 * @param autoRetryEnable -> help to handle retry processes. If false no default retry process.
 * use this false option when you want to handle retry processes manually.
 * */
fun <T> observableRetry(
    apiHandler: ApiHandler,
    autoRetryEnable: Boolean = true
): ObservableTransformer<T, T> {
    // Shared by every subscription made through this transformer
    var counter = 0
    return ObservableTransformer {
        it.retryWhen { errors ->
            errors.flatMap { throwable ->
                if (autoRetryEnable && throwable.isNoConnectionError()) {
                    counter += 1

                    when {
                        counter < MAX_RETRIES -> Observable.timer(RETRY_DELAY_MS, TimeUnit.MILLISECONDS)
                        else -> runCatching {
                            counter = 0
                            // The Flowable is converted because flatMap on an Observable must
                            // return an ObservableSource.
                            apiHandler.getDebouncedRetry().toObservable()
                        }.getOrElse { Observable.error(throwable) }
                    }
                } else {
                    Observable.error(throwable)
                }
            }
        }
    }
}
