/*
 * Posts a customer complaint. The generic execute entry casts its input to Request, and
 * postComplaint copies the Request fields into a CustomerComplaintPostRequest. It then returns an
 * Observable for the API call that is retried through apiHandler, subscribed on the io scheduler,
 * mapped by ResponseMapper(4) and observed on the main thread. Errors are passed to apiHandler,
 * and the stream is wrapped by observableLoader with the MAIN loading type.
 */
package com.rallemex.rallemex.network.usecases.valletix
import com.rallemex.corev2.transformers.observableLoader
import app.apihandler.retryWithBackoff

import api.ApiService
import app.core.AbstractSubscriber
import app.model6.CustomerComplaintPostRequest
import app.model6.CustomerComplaintPostResult
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import mapper.ResponseMapper

class CustomerComplaintPostUseCase(
    val csApi: ApiService,
    val apiHandler: ApiHandler
) : AbstractSubscriber<Any, CustomerComplaintPostResult>() {

    @Suppress("UNCHECKED_CAST")
    override fun execute(requestData: Any): Observable<CustomerComplaintPostResult> {
        // Any input that is not a Request throws ClassCastException here.
        return postComplaint(requestData as Request)
    }

    fun postComplaint(requestData: Request): Observable<CustomerComplaintPostResult> {
        val complaintRequest = CustomerComplaintPostRequest(
            requestData.orderProductId,
            requestData.fullName,
            requestData.message,
            requestData.phoneNumber,
            requestData.list
        )

        // Only the network call is retried, because mapping comes after retryWithBackoff, so
        // errors from ResponseMapper are not retried. handleError sits after observeOn, so it runs
        // on the main thread.
        return csApi.insertCustomerComplaints(complaintRequest)
            .retryWithBackoff(
                apiHandler = apiHandler,
            )
            .subscribeOn(Schedulers.io())
            .map(ResponseMapper(4))
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError(apiHandler::handleError)
            .compose(
                observableLoader(
                    apiHandler = apiHandler,
                    type = LoadingState.Type.MAIN
                )
            )
    }

    /**
     * list defaults to an empty list. An explicit null is still accepted and is passed on
     * unchanged.
     */
    data class Request(
        val orderProductId: Int,
        val fullName: String,
        val message: String,
        val phoneNumber: String,
        val list: List<String>? = ArrayList()
    )
}
