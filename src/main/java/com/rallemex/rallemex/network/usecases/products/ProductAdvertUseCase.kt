/*
 * Loads advert products for a product listing, unless the listing's query string turns adverts
 * off. execute builds the request map only when subscribed, and switchByShowAds then chooses
 * between the advert call and an empty list. Each result is an Observable that emits one product
 * list on the main thread. Errors and timeouts are turned into an empty list, so subscribers get
 * no onError.
 */
package com.rallemex.rallemex.network.usecases.products

import com.rallemex.rallemex.network.CSApi
import com.rallemex.rallemex.network.constants.Constants
import com.rallemex.rallemex.network.model.AdvertProduct
import com.rallemex.corev2.transformers.apiResult
import com.seltavel.codex.models.ProductViewModel
import com.seltavel.util.parseQueryString
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import unnamed.UseCase

/**
 * Uses ProductGetUseCase.Request as its input, so the listing request and the advert request share
 * the same filters and paging.
 */
class ProductAdvertUseCase(private val csApi: CSApi) : UseCase<ProductGetUseCase.Request, List<ProductViewModel>>() {

    /**
     * Turns the listing request into the flat map of parameters that advertProducts expects. Each
     * field is passed to ProductRequestBuilder under the builder's own parameter name.
     */
    private fun createRequest(request: ProductGetUseCase.Request): Map<String, String> = ProductRequestBuilder.build(
        isSearchResult = request.isSearchResult,
        lastPath = request.lastPath,
        queryParams = request.queryParams,
        selectedFilter = request.selectedFilter,
        pageCount = request.pageCount,
        categoryQueryParams = request.categoryQueryParams,
        shouldPageWillChange = request.dv,
        storeSearchKeyword = request.storeSearchKeyword
    ).toMap()

    private fun switchByShowAds(
        request: ProductGetUseCase.Request,
        params: Map<String, String>
    ): Observable<List<ProductViewModel>> {
        // The exact key "showAds" is checked first, then its lowercase form under the Turkish
        // locale tag. If neither key is present, adverts are on. For example, "showads=false"
        // matches the second branch and gives an empty list.
        val queryParams = parseQueryString(request.queryParams)
        val showAdsParam = when {
            queryParams.containsKey(SHOW_ADS) -> queryParams[SHOW_ADS]
            queryParams.containsKey(SHOW_ADS.lowercase(Constants.LANGUAGE_TAG_TR)) -> queryParams[SHOW_ADS.lowercase(Constants.LANGUAGE_TAG_TR)]
            else -> "true"
        }

        // The value is compared case-sensitively, so only the exact string "true" fetches adverts.
        // "True" or an empty value skips the call.
        if (showAdsParam == "true") {
            // A timeout raises an error here, and execute's onErrorResumeNext turns it into an
            // empty list. onEach changes each product in place, giving it the response's icon
            // text.
            return csApi.advertProducts(params).toObservable()
                .timeout(request.advertTimeOutMillis, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .map(apiResult())
                .map { advertProduct: AdvertProduct ->
                    advertProduct.products.onEach { it.setAdvertIconText(advertProduct.advertIconText) }
                }
        }
        return Observable.just(emptyList())
    }

    override fun execute(request: ProductGetUseCase.Request): Observable<List<ProductViewModel>> {
        // Observable.create delays building the map until subscription, so with subscribeOn it
        // runs on the io scheduler. If the emitter is already disposed, nothing is emitted.
        return Observable.create<Map<String, String>> {
            if (it.isDisposed) return@create
            it.onNext(createRequest(request))
            it.onComplete()
        }
            .flatMap { switchByShowAds(request, it) }
            .subscribeOn(Schedulers.io())
            .doOnError {}
            .onErrorResumeNext(Observable.just(emptyList()))
            .observeOn(AndroidSchedulers.mainThread())
    }

    companion object {
        private const val SHOW_ADS = "showAds"
    }
}
