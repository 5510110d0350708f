/*
 * Adds a product to the shopping cart through the API and returns the updated cart as a
 * ShoppingCartViewModel. The Request goes to ApiService, the response's data is unwrapped and
 * cached through AddressCacheHelper with LocalDataBridge, and ApiHandler is used for the retry
 * policy, error handling and loading state.
 */
package com.rallemex.rallemex.network.usecases.checkout
import com.rallemex.corev2.transformers.observableLoader
import com.rallemex.corev2.transformers.observableRetry

import api.AddressCacheHelper
import api.ApiService
import api.LocalDataBridge
import app.core.AbstractSubscriber
import com.seltavel.codex.models.PersonalizedImage
import app.model6.ShoppingCartViewModel
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import com.rallemex.data.models.KeyValue
import com.squareup.moshi.Json
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The same apiHandler is given to observableRetry, doOnError and observableLoader.
 */
class AddShoppingCartUseCase(
    private val csApi: ApiService,
    private val apiHandler: ApiHandler,
    val localDataBridge: LocalDataBridge
) : AbstractSubscriber<AddShoppingCartUseCase.Request, ShoppingCartViewModel>() {

    override fun execute(request: Request): Observable<ShoppingCartViewModel> {
        // The call, unwrapping and caching run on the io scheduler. observeOn moves to the main
        // thread before observableLoader, so the loader and subscribers receive the cart there. A
        // response with null data makes the !! throw, which ends the stream with an error that
        // doOnError passes to apiHandler.
        return csApi.addProductToShoppingCart(request)
            .compose(observableRetry(apiHandler))
            .subscribeOn(Schedulers.io())
            .map { it.data }
            .doOnNext { data ->
                AddressCacheHelper.cacheCart(localDataBridge, data!!)
            }
            .doOnError(apiHandler::handleError)
            .observeOn(AndroidSchedulers.mainThread())
            .compose(observableLoader(apiHandler = apiHandler, type = LoadingState.Type.MAIN))

    }

    data class Request(
        @Json(name = "quantity") val quantity: Int? = null,
        @Json(name = "branchId") val branchId: Int? = null,
        @Json(name = "variantId") val variantId: Int? = null,
        @Json(name = "deliveryDate") val deliveryDate: String? = null,
        @Json(name = "specialDeliveryMinute") val specialDeliveryMinute: Int? = null,
        @Json(name = "specialDeliveryHour") val specialDeliveryHour: Int? = null,
        @Json(name = "isQuickOder") val isQuickOder: Boolean? = null,
        @Json(name = "isSameDay") val isSameDay: Boolean? = null,
        @Json(name = "isCargo") val isCargo: Boolean? = null,
        @Json(name = "isService") val isService: Boolean? = null,
        @Json(name = "deliveryTimeId") val deliveryTimeId: Int? = null,
        @Json(name = "dynamicValues") val dynamicValues: List<KeyValue>? = null,
        @Json(name = "personalizedImage") val personalizedImage: PersonalizedImage? = null,
        @Json(name = "isOnlyCargo") val isOnlyCargo: Boolean = false,
        @Json(name = "webLink") val webLink: String? = null,
        @Json(name = "forceDuplicateProduct") val forceDuplicateProduct: Boolean? = null,
        @Json(name = "query") val query: String? = null,
        @Json(name = "baseProductId") val baseProductId: Int? = null,
    )
}
