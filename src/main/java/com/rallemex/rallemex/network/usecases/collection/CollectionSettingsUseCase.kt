/*
 * Fetches CollectionSettings from the API and retries retryable errors after a fixed delay. After
 * the timed retries run out, it waits on the ApiHandler's debounced retry. The response is then
 * mapped and delivered on the main thread. Non-retryable errors skip retrying and reach doOnError,
 * which passes them to the ApiHandler.
 */
package com.rallemex.rallemex.network.usecases.collection

import api.ApiService
import com.rallemex.corev2.data.ApiResponse
import com.rallemex.corev2.managers.ApiHandler
import app.apihandler.isRetryableError
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import mapper.ResponseMapper
import app.model6.CollectionSettings
import app.core.AbstractSubscriber

class CollectionSettingsUseCase(
    private val csApi: ApiService,
    private val apiHandler: ApiHandler
) : AbstractSubscriber<Any, CollectionSettings>() {

    /**
     * Casts params to Unit, and execute never reads its argument.
     */
    override fun buildObservable(params: Any): Observable<CollectionSettings> {
        return execute(params as Unit)
    }

    fun execute(request: Unit): Observable<CollectionSettings> {
        // Created once per execute call, so every subscription to the returned Observable shares
        // this counter through the retry closure.
        var retryCount = 0
        val shouldRetry = true
        return csApi.getCollectionSettings().toObservable()
            .compose<ApiResponse<CollectionSettings>>(
                ObservableTransformer<ApiResponse<CollectionSettings>, ApiResponse<CollectionSettings>> { observable ->
                    // Retries network errors up to four times, then hands over to the ApiHandler
                    observable.retryWhen { flow ->
                        flow.flatMap(Function<Throwable, ObservableSource<out Any>> { error ->
                            if (error.isRetryableError()) {
                                // Because of the pre-increment, errors one to four each schedule a
                                // resubscription after 2500 ms. The fifth error makes retryCount 5
                                // and falls through to the ApiHandler.
                                if (++retryCount < 5 && shouldRetry) {
                                    val unit = TimeUnit.MILLISECONDS
                                    return@Function Observable.timer(2500L, TimeUnit.MILLISECONDS)
                                }
                                // retryCount is reset before asking the ApiHandler, so after its
                                // debounced retry fires, later failures again get the timed
                                // retries. If getDebouncedRetry throws, the original error is
                                // emitted instead and ends the stream.
                                val flowable: Flowable<out Any> = runCatching {
                                    retryCount = 0
                                    apiHandler.getDebouncedRetry()
                                }.getOrDefault(Flowable.error<Any>(error))
                                return@Function Observable.fromPublisher(flowable)
                            }
                            // Ends the retry loop, so the error propagates downstream to
                            // doOnError.
                            Observable.error<Any>(error)
                        }, Int.MAX_VALUE)
                    }
                }
            ).subscribeOn(Schedulers.io())
            .map(ResponseMapper(4))
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError(apiHandler::handleError)
    }
}
