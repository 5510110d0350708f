/*
 * Uploads a canvas file for a product by first reading the upload URL from general settings and
 * then posting the request through the API. The result stream is wrapped in three stages. A
 * loading stage signals the main loading indicator, an error stage reports each failure to the
 * handler, and a retry stage resubscribes on lost connection. Because the retry stage is applied
 * last, every resubscription repeats the settings read, the post, the loading signals and the
 * error report.
 */
package com.rallemex.rallemex.network.usecases.canvas

import android.os.Parcelable
import com.rallemex.rallemex.network.AppBehaviour
import com.rallemex.rallemex.network.CSApi
import com.rallemex.corev2.data.ApiError
import com.rallemex.corev2.data.ErrorType
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import com.rallemex.corev2.transformers.isNoConnectionError
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlinx.parcelize.Parcelize
import unnamed.UseCase

class CanvasPostUseCase(
    private val csApi: CSApi,
    private val apiHandler: ApiHandler,
    private val appBehaviour: AppBehaviour
) : UseCase<CanvasPostUseCase.Request, CanvasPostUseCase.Result>() {

    override fun execute(request: Request): Observable<Result> {
        // concatMap posts once per settings emission and waits for each post to finish before
        // starting the next, so responses keep the settings order.
        return appBehaviour.generalSettings.map { it.settings.customizeProductUploadUrl }
            .concatMap { csApi.canvasPost(it,request) }
            .compose(loading<Result>(LoadingState.Type.MAIN))
            .compose(handlingErrors<Result>())
            .compose(retrying<Result>(apiHandler = apiHandler))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Loading is reported as started on each subscription, including every retry, and as finished
     * on each result and on termination.
     */
    private fun <T> loading(type: LoadingState.Type): ObservableTransformer<T, T> {
        return ObservableTransformer { observable ->
            observable
                .doOnSubscribe { apiHandler.emitLoadingStarted(type = type) }
                .doOnNext { apiHandler.emitLoadingFinished(type = type) }
                .doOnError { apiHandler.emitLoadingFinished(type = type) }
                .doOnTerminate { apiHandler.emitLoadingFinished(type = type) }
        }
    }

    /**
     * Errors are only reported here and still flow downstream to the retry stage. The defaults
     * request no back navigation and no message override.
     */
    private fun <T> handlingErrors(
        requiredBack: Boolean = false,
        overrideType: ErrorType? = null,
        key: String = ""
    ): ObservableTransformer<T, T> {
        return ObservableTransformer { observable ->
            observable
                .doOnError { error ->
                    apiHandler.handleError(
                        t = error,
                        requiredBack = requiredBack,
                        customErrorMessageType = overrideType,
                        overrideKey = key
                    )
                }
        }
    }

    // Connection errors are retried automatically a few times, after that the retry dialog decides.
    private fun <T> retrying(autoRetryEnable: Boolean = true, apiHandler: ApiHandler): ObservableTransformer<T, T> {
        // The counter lives in this closure, so it is shared by all resubscriptions of one execute
        // call.
        var retryCount = 0
        return ObservableTransformer { observable -> observable.retryWhen { flow ->
            flow.flatMap { throwable ->
                if (throwable.isNoConnectionError()) {
                    retryCount++
                    if (retryCount < 5 && autoRetryEnable) {
                        // The timer emits once after two seconds, which makes retryWhen
                        // resubscribe. With the limit of 5, failures 1 to 4 retry automatically,
                        // and the fifth goes to the debounced retry.
                        Observable.timer(2000L, TimeUnit.MILLISECONDS)
                    } else {
                        // If getting the debounced retry throws, the original error is emitted
                        // instead, which ends the stream.
                        runCatching {
                            // The reset means that after a retry from the handler, four more
                            // automatic retries are allowed again.
                            retryCount = 0
                            apiHandler.getDebouncedRetry()
                        }.getOrDefault(Flowable.error<Any>(throwable)).toObservable()
                    }
                } else {
                    // Errors other than lost connection end the stream without a retry.
                    Observable.error(throwable)
                }
            }
        }
        }
        }

    data class Request(
        val file: String,
        val product: Int,
        val isCart: Boolean
    )

    data class Result(
        val Result: PersResponse?,
        val Error: ApiError?
    )

    data class PersResponse(
        val PreviewImages: List<PersItem>,
        val PrintImages: List<PersItem>
    )

    @Parcelize
    data class PersItem(
        val Image: String,
        val Url: String
    ): Parcelable
}
