/*
 * Sends a sender-info update through csApi and wraps the response in a reactive chain that retries
 * on connection loss, unwraps the result with apiResult, switches to the main thread, drives the
 * loading indicator and reports failures through ApiHandler. Each execute call creates its own
 * Ref.IntRef, so all retries of that one request share a single counter. Retry is composed
 * straight onto the API observable, so each retry resubscribes to the network call itself; loader
 * and error handling come after observeOn, so their next and error callbacks run on the Android
 * main thread.
 */
package com.rallemex.rallemex.network.usecases.customer

import com.rallemex.rallemex.network.CSApi
import com.rallemex.rallemex.network.model.UpdateSenderInfoRequest
import com.rallemex.rallemex.network.model.UpdateSenderInfoResponse
import com.rallemex.corev2.data.ErrorType
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import com.rallemex.corev2.transformers.apiResult
import com.rallemex.corev2.transformers.isNoConnectionError
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.internal.Ref
import java.util.concurrent.TimeUnit
import unnamed.UseCase

/**
 * Gönderici bilgilerini güncelleme
 * */
class SenderInfoPutUseCase(
    private val csApi: CSApi,
    private val apiHandler: ApiHandler
) : UseCase<UpdateSenderInfoRequest, UpdateSenderInfoResponse>() {
    override fun execute(request: UpdateSenderInfoRequest): Observable<UpdateSenderInfoResponse> {
        return csApi
            .customerSenderInfoPut(request)
            .compose(RetryTransformer(Ref.IntRef(), true, apiHandler))
            .subscribeOn(Schedulers.io())
            .map(apiResult())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(LoaderTransformer(apiHandler, LoadingState.Type.MAIN))
            .compose(ObservableErrorTransformer(apiHandler, false, ErrorType.ALERT_FAILED, ""))
    }

    // loader
    private class LoaderTransformer<T : Any>(
        private val apiHandler: ApiHandler,
        private val type: LoadingState.Type?
    ) : ObservableTransformer<T, T> {
        /**
         * Loading starts on subscribe, and a finished signal goes out on next, on error, on
         * terminate and on dispose. A single successful response can therefore emit finished more
         * than once, for example on next and again on terminate.
         */
        override fun apply(observable: Observable<T>): ObservableSource<T> {
            return observable
                .doOnSubscribe(ShowLoader(apiHandler, type))
                .doOnNext(HideOnNext(apiHandler, type))
                .doOnError(HideOnError(apiHandler, type))
                .doOnTerminate(HideOnTerminate(apiHandler, type))
                .doOnDispose(HideOnTerminate(apiHandler, type))
        }
    }

    private class ShowLoader(
        private val apiHandler: ApiHandler,
        private val type: LoadingState.Type?
    ) : Function1<Disposable, Unit> {
        override fun invoke(disposable: Disposable) {
            // A null type falls back to MAIN; the other loader classes below use the same
            // fallback.
            apiHandler.emitLoadingStarted(type ?: LoadingState.Type.MAIN)
        }
    }

    private class HideOnNext(
        private val apiHandler: ApiHandler,
        private val type: LoadingState.Type?
    ) : Function1<Any, Unit> {
        override fun invoke(p: Any) {
            apiHandler.emitLoadingFinished(type ?: LoadingState.Type.MAIN)
        }
    }

    private class HideOnError(
        private val apiHandler: ApiHandler,
        private val type: LoadingState.Type?
    ) : Function1<Throwable, Unit> {
        override fun invoke(error: Throwable) {
            apiHandler.emitLoadingFinished(type ?: LoadingState.Type.MAIN)
        }
    }

    private class HideOnTerminate(
        private val apiHandler: ApiHandler,
        private val type: LoadingState.Type?
    ) : Action {
        override fun run() {
            apiHandler.emitLoadingFinished(type ?: LoadingState.Type.MAIN)
        }
    }

    // retry
    private class RetryTransformer<T : Any>(
        private val retryCount: Ref.IntRef,
        private val autoRetryEnable: Boolean,
        private val apiHandler: ApiHandler
    ) : ObservableTransformer<T, T> {
        override fun apply(observable: Observable<T>): ObservableSource<T> {
            return observable.retryWhen(RetryFlowHandler(retryCount, autoRetryEnable, apiHandler))
        }
    }

    private class RetryFlowHandler(
        private val retryCount: Ref.IntRef,
        private val autoRetryEnable: Boolean,
        private val apiHandler: ApiHandler
    ) : Function1<Observable<Throwable>, ObservableSource<*>> {
        /**
         * retryWhen passes every upstream error into this flow. When the observable mapped from an
         * error emits, the API call is resubscribed; when it errors, the whole chain fails with
         * that error.
         */
        override fun invoke(flow: Observable<Throwable>): ObservableSource<*> {
            return flow.flatMap(RetryErrorHandler(retryCount, autoRetryEnable, apiHandler))
        }
    }

    private class RetryErrorHandler(
        private val retryCount: Ref.IntRef,
        private val autoRetryEnable: Boolean,
        private val apiHandler: ApiHandler
    ) : Function1<Throwable, ObservableSource<*>> {
        override fun invoke(it: Throwable): ObservableSource<*> {
            if (it.isNoConnectionError()) {
                // The pre-increment counts connection failures for this request. With auto retry
                // on, failures 1 to 4 each wait 2000 ms and retry; on failure 5 the counter
                // reaches 5 and control moves to the retry dialog branch. With auto retry off, the
                // first connection failure goes straight there.
                if (++retryCount.element < 5 && autoRetryEnable) {
                    return Observable.timer(2000, TimeUnit.MILLISECONDS)
                } else {
                    // if the retry dialog cannot be shown, the original error is passed on
                    return runCatching {
                        // Resetting the counter before the dialog means that if the user retries,
                        // the request gets four more automatic attempts before the dialog appears
                        // again.
                        retryCount.element = 0
                        // If getDebouncedRetry throws, runCatching yields the default, so the
                        // original connection error is rethrown as a Flowable error.
                        apiHandler.getDebouncedRetry()
                    }.getOrDefault(Flowable.error<Any>(it)).toObservable()
                }
            }
            // Any error that is not a connection error is passed on at once, with no retry.
            return Observable.error<Any>(it)
        }
    }

    // error
    private class ObservableErrorTransformer<T : Any>(
        private val apiHandler: ApiHandler,
        private val requiredBack: Boolean,
        private val overrideType: ErrorType?,
        private val key: String?
    ) : ObservableTransformer<T, T> {
        override fun apply(observable: Observable<T>): ObservableSource<T> {
            // doOnError only observes the error. The error still reaches the subscriber after
            // ApiHandler has handled it.
            return observable.doOnError(ErrorHandler(apiHandler, requiredBack, overrideType, key))
        }
    }

    private class ErrorHandler(
        private val apiHandler: ApiHandler,
        private val requiredBack: Boolean,
        private val overrideType: ErrorType?,
        private val key: String?
    ) : Function1<Throwable, Unit> {
        override fun invoke(it: Throwable) {
            // A null key becomes an empty string. From execute, requiredBack is false and the
            // message type is ALERT_FAILED.
            apiHandler.handleError(
                t = it,
                requiredBack = requiredBack,
                customErrorMessageType = overrideType,
                overrideKey = key.orEmpty(),

            )
        }
    }
}
