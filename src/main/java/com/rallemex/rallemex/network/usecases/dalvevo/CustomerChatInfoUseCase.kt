/*
 * Polls chat info for the request string every 15 seconds until the subscription is disposed.
 * RetryTransformer decides for each error whether to wait a short time, wait for the ApiHandler's
 * retry signal, or fail. LoadingStateTransformer reports the NONE loading state. A retry
 * resubscribes everything above retryWhen, including the interval, so polling restarts with an
 * immediate fetch.
 */
package com.rallemex.rallemex.network.usecases.dalvevo

import api.ApiService
import app.apihandler.RetryUtils
import app.core.AbstractSubscriber
import app.model6.ChatInfoModel
import com.rallemex.corev2.data.ApiResponse
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref

class CustomerChatInfoUseCase(
    private val csApi: ApiService,
    private val apiHandler: ApiHandler
) : AbstractSubscriber<String, ChatInfoModel>() {
    override fun executeRequest(request: String): Observable<ChatInfoModel> {
        // One counter for each executeRequest call, shared by every resubscription. It is reset
        // only when it reaches the limit, not after a successful fetch, so retryable errors add up
        // across the whole polling session.
        val retryCount = Ref.IntRef()
        // Fetches at subscribe, then polls every 15 seconds. flatMap lets a slow request overlap
        // the next one.
        return Observable.interval(0, 15, TimeUnit.SECONDS)
            .flatMap {
                csApi.getChatInfo(request)
            }
            .compose(RetryTransformer(retryCount, true, apiHandler))
            .subscribeOn(Schedulers.io())
            .map { it.result }
            .doOnError(apiHandler::handleError)
            .observeOn(AndroidSchedulers.mainThread())
            .compose(LoadingStateTransformer(apiHandler, LoadingState.Type.NONE))
    }

    // Retries retryable errors up to 5 times, then waits for the handler's retry signal.
    private class RetryTransformer(
        private val retryCount: Ref.IntRef,
        private val shouldRetry: Boolean,
        private val apiHandler: ApiHandler
    ) : ObservableTransformer<ApiResponse<ChatInfoModel>, ApiResponse<ChatInfoModel>> {
        override fun apply(upstream: Observable<ApiResponse<ChatInfoModel>>): ObservableSource<ApiResponse<ChatInfoModel>> {
            return upstream.retryWhen {
                // Each error becomes a trigger: an item from the returned Observable resubscribes
                // upstream, and an error ends the stream.
                it.flatMap {
                    when {
                        RetryUtils.isRetryableError(it) -> when {
                            (++retryCount.element < 5 && shouldRetry) ->  Observable.timer(
                                RetryUtils.SHORT_RETRY_TIME, TimeUnit.MILLISECONDS
                            )
                            else -> runCatching {
                                // Reset before waiting, so after the handler's retry signal the
                                // next four retryable errors again get short timed retries.
                                retryCount.element = 0
                                apiHandler.getDebouncedRetry()
                            }.getOrDefault(Flowable.error<Any>(it)).toObservable()
                        }
                        else -> Observable.error(it)
                    }
                }
            }
        }

    }

    private class LoadingStateTransformer(
        private val apiHandler: ApiHandler,
        private val type: LoadingState.Type
    ) : ObservableTransformer<ChatInfoModel, ChatInfoModel> {

        /**
         * Start is emitted once at subscribe, but finish is emitted after every poll result, so
         * repeated polls send many finish signals for a single start.
         */
        override fun apply(upstream: io.reactivex.Observable<ChatInfoModel>): ObservableSource<ChatInfoModel> =
            upstream
                .doOnSubscribe(ShowLoadingConsumer(apiHandler, type))
                .doOnNext(HideLoadingOnNext(apiHandler, type))
                .doOnError(HideLoadingOnError(apiHandler, type))
                .doFinally(HideLoadingAction(apiHandler, type))

        private class ShowLoadingConsumer(
            private val apiHandler: ApiHandler,
            private val type: LoadingState.Type
        ) : Consumer<Disposable> {
            override fun accept(disposable: Disposable?) = apiHandler.emitLoadingStarted(type)
        }

        private class HideLoadingOnNext(
            private val apiHandler: ApiHandler,
            private val type: LoadingState.Type
        ) : Consumer<ChatInfoModel> {
            override fun accept(response: ChatInfoModel?) = apiHandler.emitLoadingFinished(type)
        }

        private class HideLoadingOnError(
            private val apiHandler: ApiHandler,
            private val type: LoadingState.Type
        ) : Consumer<Throwable> {
            override fun accept(t: Throwable?) = apiHandler.emitLoadingFinished(type)
        }

        private class HideLoadingAction(
            private val apiHandler: ApiHandler,
            private val type: LoadingState.Type
        ) : Action {
            override fun run() = apiHandler.emitLoadingFinished(type)
        }

    }

}
