package com.rallemex.rallemex.network.usecases.tune

import api.ApiService
import app.apihandler.RetryUtils.singleRetryTransformer
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import app.core.AbstractSubscriber
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.model6.FaqResponse

/**
 * Tune için "Sıkça Sorulan Sorular" verisini getirir.
 */
class SytaNexUseCase(
    private val csApi: ApiService,
    private val apiHandler: ApiHandler
) : AbstractSubscriber<Any, Any>() {

    /**
     * Any parameter other than Unit fails the cast with ClassCastException.
     */
    override fun execute(parameter: Any): Observable<*> = loadFaq(parameter as Unit)

    fun loadFaq(parameter: Unit): Observable<FaqResponse> {
        // A null value makes the !! map throw, and that error reaches handleError just like a
        // network failure.
        return csApi.getPartnerFaq()
            .compose(singleRetryTransformer(apiHandler))
            .subscribeOn(Schedulers.io())
            .map { it.result!! }
            .doOnError {
                apiHandler.handleError(it)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .toObservable()
            .compose(SytaNexLoadingTransformer(apiHandler, LoadingState.Type.MAIN))
    }

    /**
     * Akış boyunca yükleme durumunu ApiHandler'a bildirir.
     */
    class SytaNexLoadingTransformer(
        private val apiHandler: ApiHandler,
        private val type: LoadingState.Type
    ) : ObservableTransformer<FaqResponse, FaqResponse> {

        /**
         * Applied after observeOn, so finish callbacks run on the main thread. On success both
         * onNext and onComplete fire, reporting finished twice; disposal before a result reports
         * finished once.
         */
        override fun apply(upstream: Observable<FaqResponse>): ObservableSource<FaqResponse> {
            return upstream
                .doOnSubscribe { apiHandler.emitLoadingStarted(type) }
                .doOnNext { apiHandler.emitLoadingFinished(type) }
                .doOnError { apiHandler.emitLoadingFinished(type) }
                .doOnComplete { apiHandler.emitLoadingFinished(type) }
                .doOnDispose { apiHandler.emitLoadingFinished(type) }
        }
    }
}
