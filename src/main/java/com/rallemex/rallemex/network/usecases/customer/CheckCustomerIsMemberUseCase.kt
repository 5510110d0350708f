/*
 * Sends the request string to csApi.checkCustomer and delivers the resulting CheckCustomerModel on
 * the main thread. RetryTransformer hands the error stream to RetryWhenHandler, which flat-maps
 * each error through RetryErrorHandler. Whatever that handler's source emits makes retryWhen
 * resubscribe, and an error from it ends the call. One RetryCounter is created per execute call
 * and shared by all attempts of that call.
 */
package com.rallemex.rallemex.network.usecases.customer

import com.rallemex.rallemex.network.CSApi
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.transformers.apiResult
import com.rallemex.corev2.transformers.isNoConnectionError
import com.seltavel.codex.models.CheckCustomerModel
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import unnamed.RetryCounter
import unnamed.UseCase

class CheckCustomerIsMemberUseCase(
    private val csApi: CSApi,
    private val apiHandler: ApiHandler
) : UseCase<String, CheckCustomerModel>() {

    override fun execute(request: String): Observable<CheckCustomerModel> {
        // The retry sits before map(apiResult()), so only failures of the request itself are
        // retried; anything thrown inside that map goes straight on to doOnError.
        return csApi.checkCustomer(request)
            .toObservable()
            .compose(RetryTransformer(RetryCounter(), true, apiHandler))
            .subscribeOn(Schedulers.io())
            .map(apiResult())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError {
                // Runs on the main thread for each error left after retrying; the error still
                // reaches the subscriber.
                apiHandler.handleError(it)
            }
    }

    private class RetryTransformer<T>(
        private val retryCount: RetryCounter,
        private val autoRetryEnable: Boolean,
        private val apiHandler: ApiHandler
    ) : ObservableTransformer<T, T> {
        override fun apply(observable: Observable<T>): ObservableSource<T> {
            return observable.retryWhen(Function(RetryWhenHandler(retryCount, autoRetryEnable, apiHandler)))
        }
    }

    private class RetryWhenHandler(
        private val retryCount: RetryCounter,
        private val autoRetryEnable: Boolean,
        private val apiHandler: ApiHandler
    ) : ((Observable<Throwable>) -> ObservableSource<*>) {
        override fun invoke(flow: Observable<Throwable>): ObservableSource<*> {
            return flow.flatMap(Function(RetryErrorHandler(retryCount, autoRetryEnable, apiHandler)))
        }
    }

    // On connection loss, retries every 2 seconds; after the fifth attempt the counter
    // is reset and the retry dialog decides.
    private class RetryErrorHandler(
        private val retryCount: RetryCounter,
        private val autoRetryEnable: Boolean,
        private val apiHandler: ApiHandler
    ) : ((Throwable) -> ObservableSource<*>) {
        override fun invoke(it: Throwable): ObservableSource<*> {
            if(it.isNoConnectionError()) {
                // The count is raised before the test. With auto retry on, failures 1 to 4 wait
                // and retry, and the fifth goes to getDebouncedRetry. With it off, every
                // no-connection error goes there at once.
                return if(++retryCount.count >= 5 || !autoRetryEnable) {
                    // If the reset or getDebouncedRetry throws, the original error is emitted
                    // instead, which ends the retry loop.
                    kotlin.runCatching {
                        retryCount.count = 0
                        apiHandler.getDebouncedRetry()
                    }.getOrDefault(Flowable.error<Any>(it))
                        .toObservable()
                } else {
                    return Observable.timer(2000, TimeUnit.MILLISECONDS)
                }
            }
            // Any other error stops retrying and is passed on unchanged.
            return Observable.error<Any>(it)
        }
    }
}
