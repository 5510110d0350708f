/*
 * Builds a widget's list of recently visited products. It picks product codes from the shared
 * analytics state or from the request, caps how many are sent, asks Ani for last-visit products
 * and maps the response to view models. Results arrive on the Android main thread. A failure in
 * the request or the mapping goes to ApiHandler and is replaced by an empty list.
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

class LastVisitUseCase(private val aniProductMapUseCase: ProductMapUseCase, private val apiHandler: ApiHandler)
    : BaseUseCase<WidgetRequest, List<ProductViewModel>>()  {

    override fun execute(params: WidgetRequest): Observable<List<ProductViewModel>> {
        return fetchLastVisits(params)
    }

    fun fetchLastVisits(params: WidgetRequest): Observable<List<ProductViewModel>> {
        val count = params.itemCount

        // Default copies the current AnalyticsState.products with toMutableList, while External
        // uses the caller's codes as given.
        val allCodes: List<String> = when (params) {
            is WidgetRequest.Default -> AnalyticsState.products.toMutableList()
            is WidgetRequest.External -> params.codes
        }

        // Query at most five codes per requested item
        val maxIndex = count * 5
        // For example, itemCount 6 gives maxIndex 30, and a shorter list is kept whole; itemCount
        // 0 yields an empty list and the default Response path.
        val safeSubList = allCodes.take(maxIndex)

        // An empty code list skips lastVisitProducts and sends a default Response through the same
        // mapping chain.
        return (
            if (safeSubList.isNotEmpty()) {
                Ani.lastVisitProducts(safeSubList, count)
            } else {
                Observable.just(Response())
            })
            .flatMap { response ->
                aniProductMapUseCase.mapProducts(response)
            }
            .doOnError {
                apiHandler.handleError(it)
            }
            .onErrorReturnItem(emptyList())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
