/*
 * Fetches a customer's campaign count and retries when the connection is lost: four silent retries
 * two seconds apart, then the handler's retry prompt. The call runs on the IO scheduler, is
 * unwrapped by apiResult and delivered on the main thread. The handler is told of errors and of
 * loading start and end.
 */
package com.rallemex.rallemex.network.usecases.account

import com.rallemex.rallemex.network.CSApi
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import com.rallemex.corev2.transformers.apiResult
import com.rallemex.corev2.transformers.isNoConnectionError
import com.seltavel.codex.models.CustomerCampaignsModel
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import unnamed.UseCase

class CustomerCampaignsCountGetUseCase(private val csApi: CSApi, private val apiHandler: ApiHandler) :
    UseCase<String, CustomerCampaignsModel>() {

    @Suppress("UNCHECKED_CAST")

    override fun execute(customerId: String): Observable<CustomerCampaignsModel> {
        // Counts connection failures for this execute call and is shared across resubscriptions.
        var retryCount = 0
        return csApi.customerCampaignsCountGet(customerId)
            .retryWhen { errors ->
                errors.flatMap<Any> { error ->
                    if (error.isNoConnectionError()) {
                        // Retry silently a few times before asking the user
                        if (++retryCount < 5) {
                            Observable.timer(2000L, TimeUnit.MILLISECONDS)
                        } else {
                            // Reset before asking so each handler retry earns four more silent
                            // attempts; if getDebouncedRetry throws, the original error is passed
                            // on.
                            runCatching {
                                retryCount = 0
                                apiHandler.getDebouncedRetry()
                            }.getOrElse { Flowable.error(error) }.toObservable()
                        }
                    } else {
                        // Any other error ends the stream without retrying and reaches
                        // handleError.
                        Observable.error(error)
                    }
                }
            }.subscribeOn(Schedulers.io())
            .map(apiResult())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError(apiHandler::handleError)
            .doOnSubscribe { apiHandler.emitLoadingStarted(LoadingState.Type.MAIN) }
            .doOnTerminate { apiHandler.emitLoadingFinished(LoadingState.Type.MAIN) }
            .doOnDispose { apiHandler.emitLoadingFinished(LoadingState.Type.MAIN) }
    }
}
