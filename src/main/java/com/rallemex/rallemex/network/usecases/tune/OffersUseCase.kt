/*
 * Fetches partner offers with no input, retries through singleRetryTransformer, unwraps the
 * payload onto the main thread, and wraps the call in MAIN loading events through
 * OffersLoadingTransformer.
 */
package com.rallemex.rallemex.network.usecases.tune

import api.ApiService
import app.apihandler.RetryUtils.singleRetryTransformer
import app.core.AbstractSubscriber
import app.model6.OffersResponse
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class OffersUseCase(
    private val csApi: ApiService,
    private val apiHandler: ApiHandler
) : AbstractSubscriber<Unit, OffersResponse>() {

    override fun execute(request: Unit): Observable<OffersResponse> {
        return csApi.getPartnerOffers()
            .compose(singleRetryTransformer(apiHandler))
            .subscribeOn(Schedulers.io())
            // Unwraps the payload from the API response
            .map { it.data }
            .doOnError { apiHandler.handleError(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .toObservable()
            .compose(OffersLoadingTransformer(apiHandler, LoadingState.Type.MAIN))
    }
}
