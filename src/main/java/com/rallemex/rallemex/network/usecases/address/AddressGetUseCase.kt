/*
 * Fetches the user's addresses and, when a current city is supplied, flags that city's address as
 * selected or not before emitting the list. getAddresses retries retryable errors through
 * RetryUtils with apiHandler, calls the API on the IO scheduler, unwraps the response result,
 * applies applyCityFilter, reports errors to apiHandler and delivers on the main thread.
 */
package com.rallemex.rallemex.network.usecases.address

import api.ApiService
import app.apihandler.RetryUtils
import app.core.AbstractSubscriber
import com.rallemex.rallemex.network.model.Address
import com.rallemex.corev2.managers.ApiHandler
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.model6.AddressesModel
import app.model6.CityModel

class AddressGetUseCase(
    private val csApi: ApiService,
    private val apiHandler: ApiHandler
) : AbstractSubscriber<AddressGetUseCase.Request, List<Address>>() {

    /**
     * A null currentCity skips the filter, so every address keeps the isSelected value it arrived
     * with.
     */
    data class Request(
        val currentCity: CityModel? = null
    )

    override fun execute(request: Request): Observable<List<Address>> {
        return getAddresses(request)
    }

    fun getAddresses(request: Request): Observable<List<Address>> {
        return csApi.getAddresses()
            .compose(RetryUtils.createRetryOperator({ error ->
                RetryUtils.isRetryableError(
                    error
                )
            }, apiHandler))
            .subscribeOn(Schedulers.io())
            .map { response -> response.result }
            .map { m -> applyCityFilter(request, m) }
            .doOnError { throwable -> apiHandler.handleError(throwable) }
            .observeOn(AndroidSchedulers.mainThread())
    }

    companion object {
        // Marks the address of the current city as selected when its trimmed address text matches.
        @JvmStatic
        fun applyCityFilter(
            request: Request,
            addressesModel: AddressesModel
        ): List<Address> {
            if (request.currentCity != null) {
                val currentAddressId = request.currentCity.addressId
                // Only the first address whose id equals the city's addressId is touched, and it
                // is set to false when the text differs, so " Elm St " against "Elm St" gives true
                // but a null addressName gives false.
                addressesModel.addresses.find {
                    it.id == currentAddressId
                }?.let {
                    it.isSelected =
                        it.neighbourhoodFullAddress.trim() == request.currentCity.addressName?.trim()
                }
            }
            // The list is returned as it was received, changed in place, with no filtering or
            // reordering.
            return addressesModel.addresses

        }

    }
}
