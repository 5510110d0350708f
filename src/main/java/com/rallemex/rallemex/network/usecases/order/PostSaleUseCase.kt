/*
 * Fetches a post-sale segment for an order and product token and delivers the mapped SaleResponse
 * on the main thread. Retrying is delegated to the single-retry transformer from RetryUtils,
 * applied to the raw API call. After that the response is mapped and converted to an Observable,
 * errors are passed to the ApiHandler, and loading start and finish are reported around the
 * subscription.
 */
package com.rallemex.rallemex.network.usecases.order

import api.ApiService
import app.apihandler.RetryUtils
import app.core.AbstractSubscriber
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import mapper.ResponseMapper
import segment.SaleResponse

class PostSaleUseCase(
    private val csApi: ApiService,
    private val apiHandler: ApiHandler
) : AbstractSubscriber<PostSaleUseCase.Request, SaleResponse>() {
    
    /**
     * Holds the three values passed unchanged, in this order, to getPostSaleSegment.
     */
    data class Request(
        val orderToken: String,
        val orderProductToken: String,
        val segmentOrderType: Int
    )
    
    override fun create(params: Request): Observable<SaleResponse> {
        /**
         * Retry is composed before subscribeOn, so any resubscription it triggers also runs on the
         * IO scheduler.
         */
        return csApi.getPostSaleSegment(params.orderToken, params.orderProductToken, params.segmentOrderType)
            .compose(RetryUtils.singleRetryTransformer(apiHandler))
            .subscribeOn(Schedulers.io())
            .map(ResponseMapper(4))
            .toObservable()
            .doOnError { t: Throwable ->
                apiHandler.handleError(t)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .compose(createLoadingTransformer(apiHandler, LoadingState.Type.MAIN))
    }
    
    private fun createLoadingTransformer(apiHandler: ApiHandler, type: LoadingState.Type) = 
        ObservableTransformer<SaleResponse, SaleResponse> { upstream ->
            upstream
                .doOnSubscribe { apiHandler.emitLoadingStarted(type) }
                .doOnNext { apiHandler.emitLoadingFinished(type) }
                .doOnError { apiHandler.emitLoadingFinished(type) }
                .doFinally { apiHandler.emitLoadingFinished(type) }
        }
}
