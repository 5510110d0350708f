/*
 * Turns a product's first detail value id and product id into an observable list of advert
 * products, each tagged with the answer's advert icon text. execute hands the request to
 * fetchAdverts, which calls getAdvertProductsByDetail with SourceType.None's ordinal, applies
 * retryTransformer, runs on the io scheduler, unwraps data and relabels it through extractAdverts.
 * Results arrive on the main thread, and a failure goes to apiHandler.handleError before being
 * replaced by an empty Result.
 */
package com.rallemex.rallemex.network.usecases.products

import api.ApiService
import app.apihandler.retryTransformer
import com.rallemex.corev2.managers.ApiHandler
import com.seltavel.ani.Ani.SourceType
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.model6.AdvertProduct
import app.model6.ProductViewModel
import reporting.ErrorReporter
import usecase.AbstractUseCase

/**
 * Fetches product detail adverts for a product on the Product Detail page.
 */
class ProductDetailAdvertUseCase constructor(
    private val apiHandler: ApiHandler,
    private val csApi: ApiService
) : AbstractUseCase<ProductDetailAdvertUseCase.Request, ProductDetailAdvertUseCase.Result>(){

    /**
     * Both ids go to the API as given; the source type is not part of the request and is always
     * SourceType.None.
     */
    data class Request(
        val firstProductDetailValueId: Int,
        val productId: Int
    )

    /**
     * The default empty list is the value passed to .onErrorReturnItem() when the request fails.
     */
    data class Result(val products: List<ProductViewModel> = emptyList()) {
    }

    override fun execute(p: Request): Observable<Result> = fetchAdverts(p)

    /**
     * The map stages run on the io thread because subscribeOn sets the upstream scheduler; the
     * error handling after observeOn runs on the main thread.
     */
    fun fetchAdverts(request: Request): Observable<Result> {
            return csApi.getAdvertProductsByDetail(
                    request.firstProductDetailValueId,
                    SourceType.None.ordinal,
                    request.productId
                )
                    .toObservable()
                    .compose(retryTransformer(apiHandler))
                    .subscribeOn(Schedulers.io())
                    .map { it.data }
                    .map(ProductDetailAdvertUseCase::extractAdverts)
                    .map(::Result)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError(apiHandler::handleError)
                    .onErrorReturnItem(Result())
                    .doOnError { error -> reportError(error) }

    }

    companion object {
        /**
         * Sets tagText on every product in place and returns that same list, so callers get the
         * changed objects rather than copies.
         */
        fun extractAdverts(n: AdvertProduct): List<ProductViewModel> =
            n.run {
                        products.also { list ->
                            list.forEach { it.tagText = advertIconText }
                        }
            }

        fun reportError(e: Throwable) {
            ErrorReporter.getInstance().report(e)
        }
    }
}
