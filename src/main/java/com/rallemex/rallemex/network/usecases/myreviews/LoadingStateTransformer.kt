/*
 * Reports loading progress for a reviews stream to the ApiHandler under one LoadingState type:
 * started on subscribe, then finished on each item, on error, and once more when the stream ends
 * or is disposed.
 */
package com.rallemex.rallemex.network.usecases.myreviews

import app.model6.MyReviewsResult
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer

class LoadingStateTransformer(private val apiHandler: ApiHandler,
    private val type: LoadingState.Type) : ObservableTransformer<MyReviewsResult, MyReviewsResult> {

    override fun apply(upstream: Observable<MyReviewsResult>): ObservableSource<MyReviewsResult> {
        return upstream
            .doOnSubscribe { apiHandler.emitLoadingStarted(type) }
            .doOnNext { apiHandler.emitLoadingFinished(type) }
            .doOnError{
                apiHandler.emitLoadingFinished(type)
            }
            .doFinally{
                // Runs after completion, error or disposal, so cancelling the subscription still
                // reports finished.
                apiHandler.emitLoadingFinished(type)
            }
    }
}
