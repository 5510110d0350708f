/*
 * Wraps a contract stream with loading signals for one LoadingState type. Subscribing emits
 * loading started. Each item, an error, and the final termination or disposal each emit loading
 * finished.
 */
package com.rallemex.rallemex.network.usecases.contents

import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import com.rallemex.data.models.CsContractModel
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions

class LoadingTransformer(
    private val apiHandler: ApiHandler,
    private val type: LoadingState.Type,
) : ObservableTransformer<CsContractModel, CsContractModel> {

    override fun apply(observable: Observable<CsContractModel>): ObservableSource<CsContractModel> {

        // For a successful item, finished is emitted by the next action and again by doFinally. On
        // error, it comes from the error action and again from doFinally. So ApiHandler gets
        // finished more than once per request.
        return observable
            .doOnSubscribe(Consumer(SubscribeLoadingAction(apiHandler, type)))
            .doOnNext(Consumer(NextLoadingAction(apiHandler, type)))
            .doOnError(Consumer(ErrorLoadingAction(apiHandler, type)))
            .doFinally(FinallyLoadingAction(apiHandler, type))

    }

}
