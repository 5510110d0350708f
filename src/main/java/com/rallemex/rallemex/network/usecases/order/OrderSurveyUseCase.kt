/*
 * Fetches the delivery survey for an order product, retries when the connection is lost, and turns
 * the response into one Result variant for the caller. execute builds the stream: retryWhen
 * handles failures, apiResult() unwraps the response, and mapResponse picks a variant from the
 * survey status. Any remaining error reaches subscribers as Result.Error(null) rather than as a
 * stream error. Loading start and finish are reported to ApiHandler around the subscription, and
 * results are delivered on the Android main thread.
 */
package com.rallemex.rallemex.network.usecases.order

import api.ApiService
import com.rallemex.rallemex.network.model.OrderSurvey
import com.rallemex.rallemex.network.model.StatusMessage
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import com.rallemex.corev2.transformers.apiResult
import com.rallemex.corev2.transformers.isNoConnectionError
import com.seltavel.codex.models.CustomerVerify

import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import unnamed.UseCase

import java.util.concurrent.TimeUnit

class OrderSurveyUseCase(
    private val csApi: ApiService,
    private val apiHandler: ApiHandler
) : UseCase<OrderSurveyUseCase.Request, OrderSurveyUseCase.Result>() {

    data class Request(
        val orderProductToken: String,
        val customerId: String
    )

    sealed interface Result {
        data class OnVerify(val customer: CustomerVerify?) : Result
        data class Survey(val data: OrderSurvey, val orderProductId: String) : Result
        data class Success(val name: String?, val statusMessage: StatusMessage?) : Result
        data class Expired(val name: String?, val statusMessage: StatusMessage?) : Result
        data class SurveySubmitted(val message: String?, val success: Boolean?) : Result
        data class Error(val message: String?) : Result
    }

    /**
     * A missing deliverySurvey means the customer has to verify first, so OnVerify carries
     * response.customerVerify, which may itself be null.
     */
    private fun mapResponse(response: OrderSurvey, orderProductId: String): Result {
        val deliverySurvey = response.deliverySurvey ?: return Result.OnVerify(response.customerVerify)
        return when (deliverySurvey.status) {
            0 -> Result.Survey(response, orderProductId)
            1 -> Result.Success(deliverySurvey.name, deliverySurvey.statusMessage)
            // Status 2 and any other unlisted value, such as 3 or -1, both produce Expired.
            2 -> Result.Expired(deliverySurvey.name, deliverySurvey.statusMessage)
            else -> Result.Expired(deliverySurvey.name, deliverySurvey.statusMessage)
        }
    }

    override fun execute(request: Request): Observable<Result> {
        // Shared by every subscription of the returned stream
        var retryCount = 0
        // Each item emitted by the retry handler resubscribes to getDeliverySurvey, and an error
        // emitted by it ends the request.
        return csApi.getDeliverySurvey(
            orderProductToken = request.orderProductToken,
            customerId = request.customerId
        ).retryWhen { attempts ->
            attempts.flatMap { throwable ->
                when {
                    // Only no-connection errors are retried. Attempts one to four each wait 2000
                    // ms as retryCount goes 1, 2, 3, 4. The fifth attempt takes the else branch,
                    // resets the count to 0 and waits for ApiHandler's debounced retry signal. If
                    // getDebouncedRetry throws, the original throwable is emitted instead.
                    throwable.isNoConnectionError() -> {
                        if (++retryCount < 5)
                            Observable.timer(2000, TimeUnit.MILLISECONDS)
                        else runCatching {
                            retryCount = 0
                            apiHandler.getDebouncedRetry()
                        }.getOrElse { Flowable.error(throwable) }.toObservable()
                    }
                    else -> Observable.error(throwable)
                }
            }
        }
            .subscribeOn(Schedulers.io())
            .map(apiResult())
            .map { mapResponse(it, request.orderProductToken) }
            .onErrorResumeNext { th: Throwable -> Observable.just(Result.Error(null)) }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { apiHandler.emitLoadingStarted(LoadingState.Type.MAIN) }
            .doOnNext { apiHandler.emitLoadingFinished(LoadingState.Type.MAIN) }
            .doOnError { apiHandler.emitLoadingFinished(LoadingState.Type.MAIN) }
            .doOnTerminate { apiHandler.emitLoadingFinished(LoadingState.Type.MAIN) }
            .doOnDispose { apiHandler.emitLoadingFinished(LoadingState.Type.MAIN) }
    }

}
