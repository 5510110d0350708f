/*
 * Fetches address suggestions for a query string and delivers them as a list on the main thread.
 * The API response passes through RetrySuggestTransformer before the suggestion list is unwrapped.
 * That transformer waits and resubscribes after retryable failures, then defers to the
 * ApiHandler's retry stream. Any failure left after retrying turns into an empty list instead of
 * an error.
 */
package com.rallemex.rallemex.network.usecases.address

import java.util.concurrent.TimeUnit

import api.ApiService
import app.apihandler.RetryUtils
import app.core.AbstractSubscriber
import app.model6.AddressSuggestItem
import app.model6.AddressSuggests
import com.rallemex.corev2.data.ApiResponse
import com.rallemex.corev2.managers.ApiHandler
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.internal.Ref

class AddressSuggestUseCase(private val csApi: ApiService, private val apiHandler: ApiHandler) : AbstractSubscriber<AddressSuggestUseCase.Request, List<AddressSuggestItem>>() {

    override fun execute(param: Request): Observable<List<AddressSuggestItem>> {
        return csApi.getAddressSuggestions(param.suggest)
                .compose(RetrySuggestTransformer(handler = apiHandler))
                .subscribeOn(Schedulers.io())
                .map { it.data }
                .map { it.addressList }
                .onErrorReturn { emptyList() }
                .doOnError(apiHandler::handleError)
                .observeOn(AndroidSchedulers.mainThread())
    }

    // Retries retryable errors up to 5 times, then resets the counter and hands over to the handler's retry stream.
    class RetrySuggestTransformer(private val retryEnabled: Boolean = true, private val handler: ApiHandler) : ObservableTransformer<ApiResponse<AddressSuggests>, ApiResponse<AddressSuggests>> {
        override fun apply(upstream: Observable<ApiResponse<AddressSuggests>>): ObservableSource<ApiResponse<AddressSuggests>> {
            // Counter shared by all resubscriptions made under this apply call. A non-retryable
            // error skips it and fails at once through Observable.error, which then reaches
            // onErrorReturn.
            var ref = Ref.IntRef()
            return upstream.retryWhen { flow ->
                flow.flatMap<Any?> {
                    when {
                        RetryUtils.isRetryable(it) -> {
                            when {
                                ++ref.element < 5 && retryEnabled -> Observable.timer(2500L, TimeUnit.MILLISECONDS)
                                else -> {
                                    val retry = runCatching {
                                        ref.element = 0
                                        handler.getDebouncedRetry()
                                    }.getOrDefault(Flowable.error<Any>(it))
                                    // Each emission of the handler's stream makes retryWhen
                                    // resubscribe to the API call, and an error from that stream
                                    // ends the retries.
                                    Observable.fromPublisher(retry)
                                }
                            }
                        }
                        else -> Observable.error(it)
                    }
                }
            }
        }
    }

    data class Request(val suggest: String)
}
