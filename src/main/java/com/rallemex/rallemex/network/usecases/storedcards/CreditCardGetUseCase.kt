/*
 * Fetches the user's stored payment cards and prepares them for display. The request runs on the
 * IO scheduler and the response is mapped. Each card then gets the response-level subscription
 * data, and the first card is selected. Results are delivered on the main thread, with
 * LoadingTransformer wrapping the stream in LIST loading signals.
 */
package com.rallemex.rallemex.network.usecases.storedcards

import api.ApiService
import app.core.AbstractSubscriber
import app.model6.SavedCreditCards
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import mapper.ResponseMapper

class CreditCardGetUseCase(
    private val csApi: ApiService,
    private val apiHandler: ApiHandler
) :
    AbstractSubscriber<CreditCardGetUseCase.Request, SavedCreditCards>() {

    override fun execute(request: Request): Observable<SavedCreditCards> {
        // doOnError comes before observeOn, so handleError runs on the thread that raised the
        // error, while LoadingTransformer's callbacks run after the switch to the main thread.
        return csApi
            .getIyzicoCreditCard(request.isFromPayment)
            .subscribeOn(Schedulers.io())
            .map(ResponseMapper(4))
            // Copies the response's subscription info onto each card and preselects the first card
            .map { response: SavedCreditCards ->
                response.creditCards.orEmpty().forEach {
                    it.hasSubscription = response.hasSubscription
                    it.systemName = response.systemName
                }
                // If creditCards is null or empty, no card is selected; otherwise only index 0 is
                // flagged.
                response.creditCards?.firstOrNull()?.selected = true
                response
            }
            .doOnError { apiHandler.handleError(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .compose(LoadingTransformer(apiHandler, LoadingState.Type.LIST))
    }

    data class Request(
        val isFromPayment: Boolean
    )

    /**
     * Loading starts on subscribe and finishes on each item, on error or on dispose, so the
     * indicator clears however the stream ends.
     */
    class LoadingTransformer(
        private val apiHandler: ApiHandler,
        private val type: LoadingState.Type
    )
        : ObservableTransformer<SavedCreditCards, SavedCreditCards> {
        override fun apply(observable: Observable<SavedCreditCards>): ObservableSource<SavedCreditCards> {
            return observable
                .doOnSubscribe { apiHandler.emitLoadingStarted(type) }
                .doOnNext { apiHandler.emitLoadingFinished(type) }
                .doOnError {
                    apiHandler.emitLoadingFinished(type)
                }
                .doOnDispose { apiHandler.emitLoadingFinished(type) }
        }
    }

}
