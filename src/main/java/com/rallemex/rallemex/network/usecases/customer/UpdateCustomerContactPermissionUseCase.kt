/*
 * Sends a customer's contact-permission update to the API and returns its success message as an Rx
 * stream. The call runs on the io scheduler under a retry policy, each response goes through
 * mapResponse, which records the updated segment in analytics, and results reach the Android main
 * thread. Errors go to the ApiHandler, which also gets loading-started on subscribe and
 * loading-finished on emission, error and termination.
 */
package com.rallemex.rallemex.network.usecases.customer

import java.util.concurrent.TimeUnit

import api.ApiService
import usecase.RxUseCase
import app.model6.SetPermissionViewModel
import app.model6.ThoughtfulRequest
import app.apihandler.RetryUtils
import com.rallemex.corev2.data.ApiResponse
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import com.rallemex.shared.managers.AnalyticsManager
import com.squareup.moshi.Json
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class UpdateCustomerContactPermissionUseCase(
    private val csApi: ApiService,
    private val apiHandler: ApiHandler,
    private val analyticsManager: AnalyticsManager
) : RxUseCase<UpdateCustomerContactPermissionUseCase.Request, String>() {

    override fun execute(request: Request): Observable<String> {
        // Local to each execute call, so each chain counts its own failures; the first four
        // retryable failures reach counts 1 to 4, and each waits 2.5 seconds before resubscribing.
        var retryCount = 0
        return csApi.updateCustomerPermissions(request).toObservable()
            // Retryable errors are retried up to four times, after that the api handler's retry stream decides.
            .compose { upstream ->
                upstream.retryWhen { errors ->
                    errors.flatMap { error ->
                        if (RetryUtils.isRetryable(error)) {
                            if (++retryCount < 5) {
                                Observable.timer(2500L, TimeUnit.MILLISECONDS)
                            } else {
                                // On the fifth retryable failure the counter is reset to zero, so
                                // if the handler's signal resubscribes, the chain gets another
                                // four timed retries; if obtaining that signal throws, the
                                // original error is emitted instead.
                                val retrySignal = runCatching {
                                    retryCount = 0
                                    apiHandler.getDebouncedRetry()
                                }.getOrElse { Flowable.error(error) }
                                Observable.fromPublisher(retrySignal)
                            }
                        } else {
                            // Non-retryable errors end the retry stream at once and reach
                            // doOnError below.
                            Observable.error(error)
                        }
                    }
                }
            }
            .subscribeOn(Schedulers.io())
            .map { mapResponse(this, request, it) }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { error -> apiHandler.handleError(error) }
            .compose { upstream ->
                upstream
                    .doOnSubscribe { apiHandler.emitLoadingStarted(LoadingState.Type.MAIN) }
                    .doOnNext { apiHandler.emitLoadingFinished(LoadingState.Type.MAIN) }
                    .doOnError { apiHandler.emitLoadingFinished(LoadingState.Type.MAIN) }
                    .doFinally { apiHandler.emitLoadingFinished(LoadingState.Type.MAIN) }
            }
    }

    fun mapResponse(useCase: UpdateCustomerContactPermissionUseCase,
                            request: Request,
                            response: ApiResponse<SetPermissionViewModel>): String {
        return logAndExtractResult(useCase, request, response)
    }

    /**
     * A channel flag left unset stays null; updatedSegmentField is the value analytics receives.
     */
    data class Request(
        @Json(name = "phone") val phone: Boolean? = null,
        @Json(name = "sms") val sms: Boolean? = null,
        @Json(name = "mail") val mail: Boolean? = null,
        @Json(name = "specialDayPermissionList") val specialDayPermissionList: List<ThoughtfulRequest> = arrayListOf(),
        val updatedSegmentField: String
    )

    private fun logAndExtractResult(useCase: UpdateCustomerContactPermissionUseCase,
                                    request: Request,
                                    response: ApiResponse<SetPermissionViewModel>): String {
        /**
         * Analytics is recorded before the message is extracted, once for each successful
         * response; a null success message yields an empty string rather than failing the map.
         */
        useCase.analyticsManager.trackPermissionUpdate(request.updatedSegmentField)
        return response.result.successMessage.orEmpty()
    }
}
