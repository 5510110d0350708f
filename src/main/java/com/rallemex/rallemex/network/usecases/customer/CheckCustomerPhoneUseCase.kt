/*
 * Sends a customer phone check for an order code to the API and emits the mapped BaseResult
 * wrapped in Result. The call runs on the io scheduler and emits on the main thread; errors
 * reaching doOnError go to apiHandler.handleError and still propagate.
 */
package com.rallemex.rallemex.network.usecases.customer

import api.ApiService
import com.seltavel.codex.models.OrderCodeType
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import app.core.AbstractSubscriber
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import mapper.ResponseMapper
import com.rallemex.rallemex.network.model.BaseResult
import app.model6.CheckCustomerPhoneRequest

class CheckCustomerPhoneUseCase(
  private val csApi: ApiService,
  private val apiHandler: ApiHandler,
) : AbstractSubscriber<CheckCustomerPhoneUseCase.Request, CheckCustomerPhoneUseCase.Result>() {

  data class Request(
    val encryptedOrderCode: String,
    val endOfPhoneNumber: String,
    val orderCodeType: OrderCodeType
  )

  data class Result(val result: BaseResult)

  override fun execute(request: Request): Observable<Result> {
    /**
     * The order code type is sent as its enum ordinal, so reordering the OrderCodeType constants
     * changes the value sent.
     */
    val requestBody = CheckCustomerPhoneRequest(
      request.encryptedOrderCode,
      request.endOfPhoneNumber,
      request.orderCodeType.ordinal
    )

    /**
     * LoaderTransformer is composed last, so it wraps everything upstream, including the retry
     * stage and error handling.
     */
    return csApi
      .checkCustomerPhone(requestBody)
      .map(ResponseMapper(4))
      .map(::Result)
      .subscribeOn(Schedulers.io()) // TODO: Check if this is proper
      .observeOn(AndroidSchedulers.mainThread()) // TODO: Check if this is proper
      .compose(RetryTransformer(IntArray(1), true, apiHandler))
      .doOnError { throwable -> apiHandler.handleError(throwable) }
      .compose(LoaderTransformer(apiHandler, LoadingState.Type.MAIN))
  }
}
