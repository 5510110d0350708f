/*
 * Loads one content template from the API for a requested template type and delivers it on the
 * Android main thread. Retryable failures are retried on a one-second timer, and after repeated
 * failures the API handler's debounced retry stream decides whether to retry. Other errors end the
 * stream and are reported to the handler. MAIN loading signals bracket the subscription.
 */
package com.rallemex.rallemex.network.usecases.contents

import api.ApiService
import com.seltavel.codex.models.ContentTemplateType
import com.rallemex.corev2.data.ApiResponse
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import app.core.AbstractSubscriber
import app.apihandler.isRetryableError
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import app.model6.ContentTemplate

class ContentTemplateUseCase(
    private val csApi: ApiService,
    private val apiHandler: ApiHandler
) : AbstractSubscriber<ContentTemplateUseCase.Request, ContentTemplate>() {

    /**
     * Carries only the template type, whose value is passed to getContentTemplate.
     */
    data class Request(val type: ContentTemplateType)

    override fun execute(request: Request): Observable<ContentTemplate> {
        /**
         * Counts retryable errors for this call; with the pre-increment below, errors 1 to 4 each
         * wait one second and the fifth goes to the handler.
         */
        var retryCount = 0
        return csApi.getContentTemplate(request.type.value)
            .compose(
                ObservableTransformer<ApiResponse<ContentTemplate>, ApiResponse<ContentTemplate>> { observable ->
                    observable.retryWhen { errors ->
                        errors.flatMap<Any>({ error ->
                            if (error.isRetryableError()) {
                                // Retry after a short delay a few times, then let the handler decide
                                if (++retryCount < 5) {
                                    Observable.timer(1000, TimeUnit.MILLISECONDS)
                                } else {
                                    // If getDebouncedRetry throws, the original error is emitted
                                    // instead, ending the request.
                                    runCatching {
                                        // Reset so that, if the handler's stream resubscribes,
                                        // later retryable errors get timed retries again.
                                        retryCount = 0
                                        apiHandler.getDebouncedRetry()
                                    }.getOrDefault(Flowable.error<Any>(error)).toObservable()
                                }
                            } else {
                                // Re-emitting the error stops retryWhen, so it reaches doOnError
                                // below.
                                Observable.error<Any>(error)
                            }
                        }, Int.MAX_VALUE)
                    }
                }
            )
            .subscribeOn(Schedulers.io())
            .map { it.data }
            .doOnError(apiHandler::handleError)
            .observeOn(AndroidSchedulers.mainThread())
            .compose(
                ObservableTransformer<ContentTemplate, ContentTemplate> { observable ->
                    observable
                        .doOnSubscribe { apiHandler.emitLoadingStarted(LoadingState.Type.MAIN) }
                        .doOnNext { apiHandler.emitLoadingFinished(LoadingState.Type.MAIN) }
                        .doOnError { apiHandler.emitLoadingFinished(LoadingState.Type.MAIN) }
                        .doOnTerminate { apiHandler.emitLoadingFinished(LoadingState.Type.MAIN) }
                        .doOnDispose { apiHandler.emitLoadingFinished(LoadingState.Type.MAIN) }
                }
            )
    }

}
