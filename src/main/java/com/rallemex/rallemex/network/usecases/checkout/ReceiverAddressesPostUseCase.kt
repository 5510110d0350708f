/*
 * Sends the checkout receiver addresses to the API and emits the returned cart view model on the
 * main thread. The call goes through apiHandler's retry, runs on the io scheduler, has its
 * response mapped, and is wrapped in a main loading state. Each emitted cart is then stored
 * locally unless it carries a warning popup.
 */
package com.rallemex.rallemex.network.usecases.checkout

import api.ApiService
import api.LocalDataBridge
import com.rallemex.corev2.data.ApiResponse
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import com.squareup.moshi.Json
import app.core.AbstractSubscriber
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import mapper.ResponseMapper
import app.apihandler.withLoadingState
import app.apihandler.withRetry
import app.model6.ShippingAddressesRequest
import app.model6.ShoppingCartViewModel

class ReceiverAddressesPostUseCase(
    val csApi: ApiService,
    val apiHandler: ApiHandler,
    val localDataBridge: LocalDataBridge
) : AbstractSubscriber<ReceiverAddressesPostUseCase.Request, ShoppingCartViewModel>() {

    /**
     * Moshi serializes the list under the shippingAddressesRequestList key.
     */
    data class Request(
        @Json(name = "shippingAddressesRequestList")
        val shippingAddressesRequestList: List<ShippingAddressesRequest>
    )

    /**
     * Posts the receiver addresses and caches the returned cart unless it carries a warning popup.
     */
    override fun execute(request: Request): Observable<ShoppingCartViewModel> {
        val observable = csApi.continueReceiverAddress(request)
        /**
         * doOnError is placed before observeOn, so request and mapping errors reach the handler on
         * the io thread, while the loading state and caching run on the main thread.
         */
        return observable
            .withRetry(apiHandler)
            .subscribeOn(Schedulers.io())
            .map(ResponseMapper<ShoppingCartViewModel>())
            .doOnError(apiHandler::handleError)
            .observeOn(AndroidSchedulers.mainThread())
            .withLoadingState(apiHandler, LoadingState.Type.MAIN)
            .doOnNext {
                // Do not cache addresses if there is a popup
                if (it.warningPopup == null) {
                    // A cart with a popup is still emitted downstream; it is only not cached.
                    localDataBridge.updateCart(it, true)
                }
            }
    }
}
