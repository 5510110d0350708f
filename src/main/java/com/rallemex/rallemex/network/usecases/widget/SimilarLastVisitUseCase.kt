/*
 * Asks Ani for products similar to the first code in the widget's code list, maps the response to
 * view models and emits them on the main thread. Default requests take their codes from the shared
 * analytics state, and External requests use the caller's codes. Errors reach ApiHandler and
 * become an empty list.
 */
package com.rallemex.rallemex.network.usecases.widget

import app.analytics.events.AnalyticsState
import com.rallemex.corev2.managers.ApiHandler
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import productmapping.ProductMapUseCase
import com.seltavel.ani.Ani
import com.seltavel.ani.models.Response
import usecase.BaseUseCase
import app.model6.ProductViewModel

class SimilarLastVisitUseCase(
    private val aniProductMapUseCase: ProductMapUseCase,
    private val apiHandler: ApiHandler
) : BaseUseCase<WidgetRequest, List<ProductViewModel>>() {

    override fun execute(params: WidgetRequest): Observable<List<ProductViewModel>> {
        return fetchSimilarLastVisits(params)
    }

    fun fetchSimilarLastVisits(request: WidgetRequest): Observable<List<ProductViewModel>> {
        val allCodes: List<String> = when (request) {
            is WidgetRequest.Default -> AnalyticsState.products.toMutableList()
            is WidgetRequest.External -> request.codes
        }

        // Only the first code is used. A missing or empty first code, such as when the analytics
        // list is empty, skips Ani and sends a default Response through the same mapping.
        val firstCode = allCodes.firstOrNull()
        val source = if (firstCode.isNullOrEmpty()) {
            Observable.just(Response())
        } else {
            Ani.similarToLastVisitProducts(firstCode, request.itemCount)
        }

        // Here doOnError precedes onErrorReturnItem(emptyList()), so errors reach the handler.
        return (source
            .flatMap { response -> aniProductMapUseCase.mapProducts(response) }
            .doOnError { apiHandler.handleError(it) }
            .onErrorReturnItem(emptyList()))
            .observeOn(AndroidSchedulers.mainThread())
    }
}
