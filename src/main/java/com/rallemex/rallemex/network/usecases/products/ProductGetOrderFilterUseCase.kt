/*
 * Fetches product sort options for an optional sort type and wraps them in a Result, with
 * RetryUtils.singleRetryTransformer applied to the request. Any error, including one from the
 * mapping, goes to the handler before the result moves to the main thread.
 */
package com.rallemex.rallemex.network.usecases.products

import api.ApiService
import app.apihandler.RetryUtils
import app.core.AbstractSubscriber
import app.model6.SortItem
import com.rallemex.corev2.managers.ApiHandler
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ProductGetOrderFilterUseCase constructor(
    private val csApi: ApiService,
    private val apiHandler: ApiHandler,
) : AbstractSubscriber<ProductGetOrderFilterUseCase.Request, ProductGetOrderFilterUseCase.Result>() {

    /**
     * sortType is passed to getProductSorting as is, null included.
     */
    data class Request(val sortType: Int?)

    data class Result(val sortItems: List<SortItem>)

    override fun execute(request: Request): Observable<Result> {
        return csApi
            .getProductSorting(request.sortType)
            .compose(RetryUtils.singleRetryTransformer(apiHandler))
            .subscribeOn(Schedulers.io())
            .map {
                // Only sortItems is kept from the response's result.
                Result(
                    sortItems = it.result.sortItems
                )
            }
            .toObservable()
            .doOnError { apiHandler.handleError(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .compose { net -> net }
    }

}
