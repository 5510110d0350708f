/*
 * Builds filter query params from a ProductGetUseCase.Request, then fetches advert products for
 * them unless the request's query turns ads off. fetchAdvertProducts emits one params map from
 * Observable.create and flatMaps it into createProductsObservable. That method reads the showAds
 * flag and either calls advertProducts with a timeout or emits an empty list. Advert answers are
 * relabelled through responseProducts. Any error, a timeout included, becomes an empty list, and
 * results arrive on the main thread.
 */
package com.rallemex.rallemex.network.usecases.products

import api.ApiService
import app.filter.FilterParamsBuilder
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import app.checkout.AnalyticsConfig
import com.rallemex.rallemex.network.model.AdvertProduct
import app.model6.ProductViewModel
import usecase.AbstractUseCase
import app.util3.CommonUtils

class ProductListUseCase(private val csApi: ApiService) : AbstractUseCase<ProductGetUseCase.Request, List<ProductViewModel>>() {

    override fun execute(input: ProductGetUseCase.Request): Observable<List<ProductViewModel>> {
        return fetchAdvertProducts(input)
    }

    fun fetchAdvertProducts(input: ProductGetUseCase.Request): Observable<List<ProductViewModel>> {
        // Building params inside create defers the FilterParamsBuilder work until subscription, so
        // with subscribeOn(io) it runs off the main thread; exactly one map is emitted, then
        // completion.
        return Observable.create<Map<String, String>> {
            // A subscriber that has already disposed gets nothing, and no params are built.
            if (it.isDisposed) {
                return@create
            }
            val params =
                FilterParamsBuilder.buildQueryParams(
                    input.isSearchResult,
                    input.lastPath,
                    input.queryParams,
                    input.selectedFilter,
                    input.pageCount,
                    input.categoryQueryParams,
                    input.dv,
                    keyword = input.storeSearchKeyword
                ).toMap()
            it.onNext(params)
            it.onComplete()
        }.flatMap({ createProductsObservable(this, input, it) }, Int.MAX_VALUE)
            .subscribeOn(Schedulers.io())
            .doOnError { }
            .onErrorResumeNext(Observable.just(emptyList<ProductViewModel>()))
            .observeOn(AndroidSchedulers.mainThread())
    }

    /** The advert answer's products, relabelled in place (the companion's responseProducts). */
    fun responseProducts(response: AdvertProduct): List<ProductViewModel> = Companion.responseProducts(response)

    companion object {
        // Writes the response's advertIconText into each product's tagText in place and returns
        // response.products itself.
        fun responseProducts(response: AdvertProduct): List<ProductViewModel> {
            response.products.map { it.tagText = response.advertIconText }
            return response.products
        }

        /**
         * The advert products for one params map of [input]: fetched only when its query asks for
         * adverts (showAds), else an empty list.
         */
        fun createProductsObservable(
            useCase: ProductListUseCase,
            input: ProductGetUseCase.Request,
            params: Map<String, String>
        ): Observable<List<ProductViewModel>> {
            return run {
            // The flag is read from the raw input.queryParams, not from the params map that is
            // sent to the API.
            val queryParams = CommonUtils.parseQueryParams(input.queryParams)
            val showAdvert: String?
            val key = "showAds"
            // The exact key "showAds" is checked first, then its lowercase form "showads"; if
            // neither is present the flag defaults to "true". For example, "showads=false" gives
            // "false" and an empty list, and no key at all fetches adverts.
            if (queryParams.containsKey(key)) {
                showAdvert = queryParams[key] as String?
            } else {
                val lowerCaseKey = key.lowercase(AnalyticsConfig.defaultLocale)
                if (queryParams.containsKey(lowerCaseKey)) {
                    showAdvert = queryParams[lowerCaseKey] as String?
                } else {
                    showAdvert = "true"
                }
            }
            // Only the exact string "true" triggers the fetch; "True", "1" or a null value give
            // the empty list.
            if (showAdvert == "true") {
                // After input.advertTimeOutMillis milliseconds the call errors with a timeout;
                // that error reaches onErrorResumeNext in fetchAdvertProducts and becomes an empty
                // list.
                useCase.csApi.advertProducts(params).toObservable().timeout(
                    input.advertTimeOutMillis,
                    TimeUnit.MILLISECONDS
                ).subscribeOn(
                    Schedulers.io()
                ).map {
                    it.data
                }
                    .map {
                        // This goes through the instance method, which delegates to the
                        // companion's responseProducts.
                        useCase.responseProducts(it)
                    }
            }

            else {
                Observable.just(emptyList<ProductViewModel>())
            }
            }
        }
    }

}
