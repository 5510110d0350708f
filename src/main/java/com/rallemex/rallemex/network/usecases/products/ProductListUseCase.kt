package com.rallemex.rallemex.network.usecases.products

import api.ApiService
import app.filter.FilterParamsBuilder
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import localization.LocaleConstants
import app.model6.AdvertProduct
import app.model6.ProductViewModel
import usecase.AbstractUseCase
import app.util3.CommonUtils

class ProductListUseCase(private val csApi: ApiService) : AbstractUseCase<ProductGetUseCase.Request, List<ProductViewModel>>() {

    override fun execute(input: ProductGetUseCase.Request): Observable<List<ProductViewModel>> {
        return fetchAdvertProducts(input)
    }

    /**
     * Resolves to a single product list, delivered on the Android main thread; any upstream error
     * is replaced by an empty list, so callers never see a failure.
     */
    fun fetchAdvertProducts(input: ProductGetUseCase.Request): Observable<List<ProductViewModel>> {
        return Observable.create<Map<String, String>> {
            // A subscriber that is already disposed gets neither the params map nor completion.
            if (it.isDisposed) {
                return@create
            }
            val params =
                FilterParamsBuilder.buildQueryParams(
                    input.searchString,
                    input.lastPath,
                    input.queryParamsPass,
                    input.selectedFilter,
                    input.pageCount,
                    input.categoryQueryParams,
                    input.dv,
                    storeNameForSearch = input.storeNameForSearch
                ).toMap()
            // Exactly one params map is emitted per subscription, so at most one advert request is
            // made.
            it.onNext(params)
            it.onComplete()
        }.flatMap({
            // The exact "showAds" key is checked first, then its lowercase form; with neither
            // present, adverts default to on.
            val queryParams = CommonUtils.parseQueryParams(input.queryParamsPass)
            val showAdvert: String?
            val key = "showAds"
            if (queryParams.containsKey(key)) {
                showAdvert = queryParams[key] as String?
            } else {
                val lowerCaseKey = key.lowercase(LocaleConstants.defaultLocale)
                if (queryParams.containsKey(lowerCaseKey)) {
                    showAdvert = queryParams[lowerCaseKey] as String?
                } else {
                    showAdvert = "true"
                }
            }
            // Only the exact string "true" requests adverts; "True", "false" or a null value gives
            // an empty list.
            if (showAdvert == "true") {
                csApi.getAdvertProducts(it).toObservable().timeout(
                    input.advertTimeOutMillis,
                    TimeUnit.MILLISECONDS
                ).subscribeOn(
                    Schedulers.io()
                ).map {
                    it.data
                }
                    .map {
                        responseProducts(it)
                    }
            }

            else {
                // Skips the network call entirely.
                return@t Observable.just(emptyList<ProductViewModel>())
            }
        }, Int.MAX_VALUE)
            .subscribeOn(Schedulers.io())
            .doOnError { }
            .onErrorResumeNext(Observable.just(emptyList<ProductViewModel>()))
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun responseProducts(response: AdvertProduct): MutableList<ProductViewModel> {
        // map is used only for its side effect: every product's tagText is overwritten in place
        // with the advert icon text.
        response.productsValue.map { it.tagText = response.advertIconTextValue }
        // Returns the same list that was just mutated, not a copy.
        return response.productsValue
    }

}
