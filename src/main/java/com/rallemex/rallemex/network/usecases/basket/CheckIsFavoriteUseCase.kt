/*
 * Asks the API whether a product is a favorite, running the call on an IO thread with retries,
 * unwrapping the response with apiResult and delivering it on the main thread, while the shared
 * ApiHandler receives errors and shows the main loading state.
 */
package com.rallemex.rallemex.network.usecases.basket

import androidx.annotation.Keep

import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import com.rallemex.corev2.transformers.apiResult
import com.rallemex.corev2.transformers.observableLoader
import com.rallemex.corev2.transformers.observableRetry
import com.rallemex.rallemex.network.CSApi
import com.seltavel.codex.models.order.CheckIsFavoriteResponse

import unnamed.UseCase

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class CheckIsFavoriteUseCase constructor(
    private val api: CSApi,
    private val apiHandler: ApiHandler
) :
    UseCase<CheckIsFavoriteUseCase.Request, CheckIsFavoriteResponse>() {

    /**
     * doOnError comes after observeOn, so the handler sees errors on the main thread, including
     * any raised by apiResult.
     */
    override fun execute(request: Request): Observable<CheckIsFavoriteResponse> =
        api.checkIsFavorite(request.productId)
            .compose(observableRetry(apiHandler))
            .subscribeOn(Schedulers.io())
            .map(apiResult())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError(apiHandler::handleError)
            .compose(observableLoader(apiHandler, LoadingState.Type.MAIN))

    @Keep
    data class Request(val productId: Int)
}
