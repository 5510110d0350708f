/*
 * Sends an address verification request through the API service and turns the reply into a flat
 * Response, delivered on the Android main thread. The network call runs on the io scheduler, and
 * errors go to the ApiHandler before they reach subscribers.
 */
package com.rallemex.rallemex.network.usecases.address

import api.ApiService
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import com.seltavel.codex.models.AddressVerifyRequest
import app.model6.AddressVerifyResponse
import usecase.BaseUseCase
import app.apihandler.withLoadingState
import app.apihandler.withRetry

class AddressVerifyUseCase @Inject constructor(
    private val csApi: ApiService,
    private val apiHandler: ApiHandler
) : BaseUseCase<AddressVerifyUseCase.Request, AddressVerifyUseCase.Response>() {
    override fun execute(input: Request): Observable<Response> {
        // Both maps sit before observeOn, so unwrapping runs on the io thread. doOnError comes
        // after it, so handleError is called on the main thread.
        return csApi.verifyAddress(input.verifyRequest)
            .withRetry(apiHandler)
            .subscribeOn(Schedulers.io())
            // Unwrap the API envelope to the verification payload
            .map { it.data }
            .map { response: AddressVerifyResponse ->
                Response(
                    message = response.message,
                    regionIdListStr = response.regionIdListStr,
                    cityId = response.cityId
                )
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { apiHandler.handleError(it) }
            .withLoadingState(apiHandler, LoadingState.Type.MAIN)
    }

    data class Request(
        val verifyRequest: AddressVerifyRequest,
        val saveResponse: Boolean
    )

    /**
     * Each field is copied unchanged from the verification payload, so a change to that model's
     * field types must be made here too.
     */
    data class Response(
        val message: String,
        val regionIdListStr: String,
        val cityId: Int
    )
}
