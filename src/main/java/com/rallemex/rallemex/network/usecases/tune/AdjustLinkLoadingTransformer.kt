/*
 * Wraps an Optional<CreateAdjustLinkResponse> stream so that ApiHandler gets a loading start and
 * finish for one LoadingState.Type; CreateAdjustLinkUseCase applies it last, so these hooks act on
 * the stream that already delivers on the main thread.
 */
package com.rallemex.rallemex.network.usecases.tune

import app.model6.CreateAdjustLinkResponse
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import java.util.Optional

// Starts the loading state on subscribe and ends it on the first item, an error or termination.
class AdjustLinkLoadingTransformer(
    private val handler: ApiHandler,
    private val type: LoadingState.Type
) : ObservableTransformer<Optional<CreateAdjustLinkResponse>, Optional<CreateAdjustLinkResponse>> {

    override fun apply(upstream: Observable<Optional<CreateAdjustLinkResponse>>): ObservableSource<Optional<CreateAdjustLinkResponse>> {
        // A stream of one item that then completes reaches emitLoadingFinished twice, in doOnNext
        // and again in doFinally; an error also reaches it twice, and a dispose before any item
        // reaches it once.
        return upstream
            .doOnSubscribe { handler.emitLoadingStarted(type) }
            .doOnNext     { handler.emitLoadingFinished(type) }
            .doOnError    { handler.emitLoadingFinished(type) }
            .doFinally    { handler.emitLoadingFinished(type) }
    }
}
