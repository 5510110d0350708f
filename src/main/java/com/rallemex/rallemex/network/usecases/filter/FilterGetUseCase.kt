/*
 * Fetches the filter list for a listing and splits it into category, price and choose filters.
 * execute starts from the general settings stream. It copies the settings' category query params
 * into the request and builds a query map from it. It then calls one of two filter endpoints,
 * depending on whether a region is required, and maps and groups the response into a Result.
 * Errors go to the ApiHandler, results arrive on the Android main thread, and
 * LoadingStateTransformer reports loading start and finish around the subscription.
 */
package com.rallemex.rallemex.network.usecases.filter

import api.ApiService
import app.core.AbstractSubscriber
import app.filter.FilterParamsBuilder
import mapper.ResponseMapper
import app.model6.FilterResponse
import app.model6.GeneralSettingsModel
import com.rallemex.rallemex.network.AppBehaviour
import com.rallemex.rallemex.network.model.RootFilter
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class FilterGetUseCase(
    private val csApi: ApiService,
    private val appBehaviour: AppBehaviour,
    val apiHandler: ApiHandler
) : AbstractSubscriber<FilterGetUseCase.Request, FilterGetUseCase.Result>() {

    /**
     * Any categoryQueryParams passed in are overwritten by handleSettings before the query is
     * built. regionList is read only when isRegionRequired is true.
     */
    data class Request(
        val isSearchResult: Boolean,
        val path: String,
        val queryParams: String,
        val selectedFilters: List<RootFilter>,
        val isRegionRequired: Boolean,
        var regionList: String?,
        var categoryQueryParams: List<String> = emptyList(),
        val storeSearchKeyword: String? = null,
        val isShowLoading: Boolean = true,
        val skipProductRequest: Boolean
    )

    /**
     * categoryFilter and priceFilter are the first matching entries in filters, or null.
     * chooseFilters keeps every ChooseFilter in list order. skipProductRequest is copied unchanged
     * from the request.
     */
    data class Result(
        val filters: List<RootFilter>,
        val categoryFilter: RootFilter.CategoryFilter?,
        val priceFilter: RootFilter.PriceFilter?,
        val chooseFilters: List<RootFilter.ChooseFilter>,
        val skipProductRequest: Boolean
    )

    /**
     * Because handleSettings mutates the request, the same Request instance is read again when
     * grouping the response. The loading type is MAIN when isShowLoading is true, otherwise NONE.
     * apiHandler.handleError sits before observeOn, so it runs ahead of the transformer's error
     * consumer, which runs on the main thread.
     */
    override fun execute(request: Request): Observable<Result> {
        return appBehaviour.generalSettings
            .subscribeOn(Schedulers.io())
            .map { handleSettings(request, this, it) }
            .flatMap { handleParams(this, request, it) }
            .map(ResponseMapper<FilterResponse>())
            .map { handleResponse(this, request, it) }
            .subscribeOn(Schedulers.computation())
            .doOnError { apiHandler.handleError(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .compose(LoadingStateTransformer(apiHandler, if (request.isShowLoading) LoadingState.Type.MAIN else LoadingState.Type.NONE))
    }

    /**
     * When a region is required, this writes regionList into the given map under "regionList",
     * using an empty string for null, so the caller's map is changed.
     */
    private fun Request.requestFilters(query: MutableMap<String, String>) =
        isRegionRequired.let {
            if (it) {
                query["regionList"] = regionList.orEmpty()
                csApi.getFilterWithRegion(query)
            } else {
                csApi.getFilterWithoutRegion(query)
            }
        }

    /**
     * A null list becomes empty, giving empty filters, null category and price, and no choose
     * filters. Example: [Price, Choose A, Category, Choose B] gives category Category, price Price
     * and choose [A, B].
     */
    private fun FilterResponse.groupFilters(skipProductRequest: Boolean): Result {
        val filters = list.orEmpty()
        val categoryFilter = filters.find { it is RootFilter.CategoryFilter } as? RootFilter.CategoryFilter
        val priceFilter = filters.find { it is RootFilter.PriceFilter } as? RootFilter.PriceFilter
        val chooseFilters = filters.filterIsInstance<RootFilter.ChooseFilter>()

        return Result(filters, categoryFilter, priceFilter, chooseFilters, skipProductRequest)
    }

    /**
     * The builder's map is copied into a mutable one so requestFilters can add the regionList
     * entry.
     */
    private fun Request.toQueryMap(): MutableMap<String, String> {
        val paramMap = FilterParamsBuilder.buildQueryParams(
            isSearchResult,
            path,
            queryParams,
            selectedFilters,
            categoryQueryParams = categoryQueryParams,
            keyword = storeSearchKeyword
        )
        return paramMap.toMutableMap()
    }

    companion object {
        @JvmStatic
        fun handleSettings(request: Request, useCase: FilterGetUseCase, settings: GeneralSettingsModel): MutableMap<String, String> =
            with(useCase) {
                // Assigning here, before toQueryMap, is what carries the settings' category params
                // into FilterParamsBuilder.
                request.categoryQueryParams = settings.settings.categoryQueryParams
                request.toQueryMap()
            }

        /**
         * Turns the endpoint result into an Observable so flatMap can splice it into the chain.
         */
        @JvmStatic
        fun handleParams(useCase: FilterGetUseCase, request: Request, query: MutableMap<String, String>) =
            with(useCase) { request.requestFilters(query).toObservable() }

        @JvmStatic
        fun handleResponse(useCase: FilterGetUseCase, request: Request, response: FilterResponse): Result =
            with(useCase) { response.groupFilters(request.skipProductRequest) }
    }

    // Starts the loading state on subscribe and ends it on next, error and finally.
    class LoadingStateTransformer(private val apiHandler: ApiHandler, private val type: LoadingState.Type) :
        ObservableTransformer<Result, Result> {
        class LoadingStartConsumer(private val apiHandler: ApiHandler, private val type: LoadingState.Type) :
            Consumer<Disposable> {
            override fun accept(t: Disposable?) {
                apiHandler.emitLoadingStarted(type)
            }

        }

        class LoadingStopConsumer(private val apiHandler: ApiHandler, private val type: LoadingState.Type) :
            Consumer<Result> {
            override fun accept(t: Result?) {
                apiHandler.emitLoadingFinished(type)
            }
        }

        class LoadingErrorConsumer(private val apiHandler: ApiHandler, private val type: LoadingState.Type) :
            Consumer<Throwable> {
            override fun accept(t: Throwable?) {
                apiHandler.emitLoadingFinished(type)
            }
        }

        class LoadingFinallyAction(private val apiHandler: ApiHandler, private val type: LoadingState.Type) : Action {
            override fun run() {
                apiHandler.emitLoadingFinished(type)
            }
        }

        /**
         * On success, emitLoadingFinished runs at the first onNext and again in doFinally. On
         * error, it runs in the error consumer and again in doFinally.
         */
        override fun apply(upstream: Observable<Result>): ObservableSource<Result> {
            return upstream
                .doOnSubscribe(LoadingStartConsumer(apiHandler, type))
                .doOnNext(LoadingStopConsumer(apiHandler, type))
                .doOnError(LoadingErrorConsumer(apiHandler, type))
                .doFinally(LoadingFinallyAction(apiHandler, type))
        }
    }
}
