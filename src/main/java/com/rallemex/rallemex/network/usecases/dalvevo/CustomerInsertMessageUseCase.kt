/*
 * Sends a customer chat message as an Rx stream. The Request is posted through the API service,
 * retried via the handler and unwrapped to its data field. The call runs on the io scheduler and
 * is observed on the main thread, with errors forwarded to the handler and the MAIN loading state
 * attached.
 */
package com.rallemex.rallemex.network.usecases.dalvevo

import api.ApiService
import app.core.AbstractSubscriber
import app.model6.InsertMessageModel
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import com.squareup.moshi.Json
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.apihandler.withLoadingState
import app.apihandler.withRetry

class CustomerInsertMessageUseCase(private val csApi: ApiService, private val apiHandler: ApiHandler) : AbstractSubscriber<CustomerInsertMessageUseCase.Request, InsertMessageModel>() {

    /**
     * Every field defaults to null except version, which defaults to 1 and stays mutable.
     */
    data class Request(
        @field:Json(name = "agentId")  val agentId: Int?= null,
        @field:Json(name = "clientId")  val clientId: Int?= null,
        @field:Json(name = "chatId")  val chatId: String?= null,
        @field:Json(name = "message") val message: String?= null,
        @field:Json(name = "orderItemToken")   val orderItemToken: String?= null,
        @field:Json(name = "sourceType")   val sourceType: Int?= null,
        @field:Json(name = "files")   val files: List<String>?= null,


        @field:Json(name = "version")
        var version: Int = 1

    )

    override fun execute(params: Request): Observable<InsertMessageModel> {
        /**
         * doOnError follows observeOn, so handleError runs on the main thread; withRetry wraps the
         * raw response before map unwraps data.
         */
        return csApi
            .insertCustomerMessage(params)
            .withRetry(apiHandler)
            .map { it.data }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { apiHandler.handleError(it) }
            .withLoadingState(apiHandler, LoadingState.Type.MAIN)
    }
}
