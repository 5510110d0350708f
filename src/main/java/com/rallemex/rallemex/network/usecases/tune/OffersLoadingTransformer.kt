/*
 * Gives the same loading start and finish as AdjustLinkLoadingTransformer, typed for the
 * OffersResponse stream that OffersUseCase builds.
 */
package com.rallemex.rallemex.network.usecases.tune

import app.model6.OffersResponse
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer

// Starts the loading state on subscribe and ends it on the first item, an error or termination.
class OffersLoadingTransformer(
    private val handler: ApiHandler,
    private val type: LoadingState.Type
) : ObservableTransformer<OffersResponse, OffersResponse> {

    override fun apply(upstream: Observable<OffersResponse>): ObservableSource<OffersResponse> {
        // For one item followed by completion, emitLoadingFinished runs twice, in doOnNext and in
        // doFinally; an error also runs it twice, once in doOnError and once in doFinally.
        return upstream
            .doOnSubscribe { handler.emitLoadingStarted(type) }
            .doOnNext     { handler.emitLoadingFinished(type) }
            .doOnError    { handler.emitLoadingFinished(type) }
            .doFinally    { handler.emitLoadingFinished(type) }
    }
}
