/*
 * Loads the campaign promotions once and reports the request's progress as the MAIN loading state.
 * executeRequest wraps the API call in a single-retry transformer, unwraps the response to its
 * promotions list, passes errors to the ApiHandler, and delivers results on the Android main
 * thread. LoadingStateTransformer then signals start on subscribe and finish on a result, an error
 * or disposal.
 */
package com.rallemex.rallemex.network.usecases.campaigns

import api.ApiService
import app.apihandler.RetryUtils
import app.core.AbstractSubscriber
import com.rallemex.rallemex.network.model.Promotion
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class CampaignsGetUseCase(
    private val csApi: ApiService,
    private val apiHandler: ApiHandler
) : AbstractSubscriber<CampaignsGetUseCase.Request, List<Promotion>>() {
    /**
     * Carries no data, because getCampaigns takes no arguments and executeRequest never reads the
     * request.
     */
    class Request

    override fun executeRequest(request: Request): Observable<List<Promotion>> {
        return csApi.getCampaigns()
            .compose(RetryUtils.singleRetryTransformer(apiHandler))
            .subscribeOn(Schedulers.io())
            .map { it.result }
            .map { it.promotions }
            .doOnError(apiHandler::handleError)
            .toObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .compose(LoadingStateTransformer(apiHandler, LoadingState.Type.MAIN))
    }

    private class LoadingStateTransformer(
        private val apiHandler: ApiHandler,
        private val type: LoadingState.Type
    ) : ObservableTransformer<List<Promotion>, List<Promotion>> {

        /**
         * Finish can be emitted twice for one request, once from doOnNext or doOnError and again
         * from doFinally. doFinally also runs on disposal before any result, so a cancelled
         * request still ends the MAIN loading state.
         */
        override fun apply(upstream: io.reactivex.Observable<List<Promotion>>): ObservableSource<List<Promotion>> =
            upstream
                .doOnSubscribe(ShowLoadingConsumer(apiHandler, type))
                .doOnNext(HideLoadingOnNext(apiHandler, type))
                .doOnError(HideLoadingOnError(apiHandler, type))
                .doFinally(HideLoadingAction(apiHandler, type))

        private class ShowLoadingConsumer(
            private val apiHandler: ApiHandler,
            private val type: LoadingState.Type
        ) : Consumer<Disposable> {
            override fun accept(t: Disposable?) = apiHandler.emitLoadingStarted(type)
        }

        private class HideLoadingOnNext(
            private val apiHandler: ApiHandler,
            private val type: LoadingState.Type
        ) : Consumer<List<Promotion>> {
            override fun accept(t: List<Promotion>?) = apiHandler.emitLoadingFinished(type)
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
