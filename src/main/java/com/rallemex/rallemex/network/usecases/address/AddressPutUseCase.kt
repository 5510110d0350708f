/*
 * Updates an address through the API and returns the unwrapped success payload. The raw response
 * first goes through RetryPutTransformer, which waits and resubscribes after retryable failures
 * and then hands over to the handler's retry stream. Only after that is the payload unwrapped,
 * errors passed to the ApiHandler, results moved to the main thread and the main loading indicator
 * driven.
 */
package com.rallemex.rallemex.network.usecases.address

import java.util.concurrent.TimeUnit

import api.ApiService
import app.apihandler.RetryUtils
import app.core.AbstractSubscriber
import app.model6.AddressRequest
import com.rallemex.corev2.data.ApiResponse
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import com.rallemex.data.models.SuccessMessageModel
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.internal.Ref

class AddressPutUseCase(private val csApi: ApiService, private val apiHandler: ApiHandler) : AbstractSubscriber<Pair<Int, AddressRequest>, SuccessMessageModel>() {
    /**
     * The retry step sits before map and doOnError, so handleError only sees failures the retry
     * logic gave up on. The loading transformer comes last, so its events span every retry.
     */
    override fun execute(param: Pair<Int, AddressRequest>): Observable<SuccessMessageModel> = csApi.updateAddress(param.first, param.second)
        .compose(RetryPutTransformer(handler = apiHandler))
        .subscribeOn(Schedulers.io())
        .map { it.data }
        .doOnError(apiHandler::handleError)
        .observeOn(AndroidSchedulers.mainThread())
        .compose(LoadingStateTransformer(apiHandler, LoadingState.Type.MAIN))

    /**
     * Marks loading for one type: started on subscription, finished on any value, error or
     * completion.
     */
    class LoadingStateTransformer(private val handler: ApiHandler, private val type: LoadingState.Type) : ObservableTransformer<SuccessMessageModel, SuccessMessageModel> {
        override fun apply(upstream: Observable<SuccessMessageModel>): ObservableSource<SuccessMessageModel> = upstream
            .doOnSubscribe { handler.emitLoadingStarted(type) }
            .doOnNext { handler.emitLoadingFinished(type) }
            .doOnError { handler.emitLoadingFinished(type) }
            .doOnComplete { handler.emitLoadingFinished(type) }
    }

    // Retries retryable errors up to 5 times, then resets the counter and hands over to the handler's retry stream.
    class RetryPutTransformer(private val retryEnabled: Boolean = true, private val handler: ApiHandler) : ObservableTransformer<ApiResponse<SuccessMessageModel>, ApiResponse<SuccessMessageModel>> {
        override fun apply(upstream: Observable<ApiResponse<SuccessMessageModel>>): ObservableSource<ApiResponse<SuccessMessageModel>> {
            // One counter per apply call, shared by every resubscription, so attempts add up
            // across retries. Example: retryable errors one to four raise it to 1..4, and each
            // waits 2500 ms before resubscribing. The fifth raises it to 5, resets it and switches
            // to the handler's stream. With retryEnabled false, the first retryable error goes
            // straight there.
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
                                        // If this throws, getOrDefault gives an error Flowable
                                        // carrying the original failure, which ends the stream
                                        // with the counter already reset.
                                        handler.getDebouncedRetry()
                                    }.getOrDefault(Flowable.error<Any>(it))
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
}
