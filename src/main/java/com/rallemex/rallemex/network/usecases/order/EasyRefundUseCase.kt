/*
 * Fetches refund information from the API as an observable of RefundLinkModel. The call is retried
 * once through RetryUtils, runs on the io scheduler, is mapped by ResponseMapper, and reports
 * errors to ApiHandler before results move to the main thread. A private transformer then uses
 * four small callback classes to report the main loading state to the same ApiHandler.
 */
package com.rallemex.rallemex.network.usecases.order

import api.ApiService
import app.apihandler.RetryUtils
import app.core.AbstractSubscriber
import app.model6.RefundLinkModel
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import mapper.ResponseMapper

class EasyRefundUseCase(
    private val csApi : ApiService,
    private val apiHandler : ApiHandler
) : AbstractSubscriber<Unit, RefundLinkModel>() {

    /**
     * The request is Unit, so every call sends the same request. Errors reach handleError before
     * the switch to the main thread.
     */
    override fun execute(request: Unit): Observable<RefundLinkModel> {
        return csApi.getRefundInfo()
            .compose(RetryUtils.singleRetryTransformer(apiHandler))
            .subscribeOn(Schedulers.io())
            .map(ResponseMapper<RefundLinkModel>(4))
            .doOnError(apiHandler::handleError)
            .toObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .compose(LoadingTransformer(apiHandler, LoadingState.Type.MAIN)) // Loading state
    }

    // --- Custom Loading Transformer for Observable<T> ---
    private class LoadingTransformer<T>(
        private val apiHandler: ApiHandler,
        private val type: LoadingState.Type
    ) : ObservableTransformer<T, T> {
        /**
         * Execute applies this after observeOn, so the next, error and finally hooks run on the
         * main thread. The subscribe hook runs on the subscribing thread.
         */
        override fun apply(upstream: Observable<T>): ObservableSource<T> {
            return upstream
                .doOnSubscribe(::ShowLoadingOnSubscribe.invoke(apiHandler, type))
                .doOnNext(HideLoadingOnNext(apiHandler, type))
                .doOnError(HideLoadingOnError(apiHandler, type))
                .doFinally(HideLoadingOnFinally(apiHandler, type))
        }
    }
    /**
     * Starts loading for the given type and ignores the Disposable.
     */
    private class ShowLoadingOnSubscribe(private val apiHandler: ApiHandler, private val type: LoadingState.Type) : Consumer<Disposable> {
        override fun accept(t: Disposable) {
            apiHandler.emitLoadingStarted(type)
        }
    }
    /**
     * Ends loading as soon as an item arrives, before completion.
     */
    private class HideLoadingOnNext(private val apiHandler: ApiHandler, private val type: LoadingState.Type) : Consumer<Any?> {
        override fun accept(t: Any?) {
            apiHandler.emitLoadingFinished(type)
        }
    }
    /**
     * Ends loading on failure without inspecting the throwable, which handleError has already
     * received upstream.
     */
    private class HideLoadingOnError(private val apiHandler: ApiHandler, private val type: LoadingState.Type) : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            apiHandler.emitLoadingFinished(type)
        }
    }
    /**
     * Runs on completion, error or disposal, so loading also ends if the subscriber disposes
     * early.
     */
    private class HideLoadingOnFinally(private val apiHandler: ApiHandler, private val type: LoadingState.Type) : Action {
        override fun run() {
            apiHandler.emitLoadingFinished(type)
        }
    }
}
