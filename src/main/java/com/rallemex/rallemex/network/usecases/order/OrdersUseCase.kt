/*
 * Loads one page of orders through the authenticated orders call on an IO thread, retrying on lost
 * connection, converting the response with apiResult, passing any remaining error to apiHandler
 * and delivering on the main thread.
 */
package com.rallemex.rallemex.network.usecases.order

import androidx.annotation.Keep
import com.rallemex.rallemex.network.CSApi
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.transformers.apiResult
import com.rallemex.corev2.transformers.isNoConnectionError
import com.seltavel.codex.models.order.OrdersModel
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import unnamed.UseCase

class OrdersUseCase(
    private val csApi: CSApi,
    private val apiHandler: ApiHandler
) : UseCase<OrdersUseCase.Request, OrdersModel>() {

    @Keep
    data class Request(
        val deliverType: Int,
        val page: Int,
        val pageSize: Int = 0,
        val version: Int = 1
    )

    override fun execute(param: Request): Observable<OrdersModel> {
        /**
         * retryCount lives inside the compose lambda, so it starts at zero on each execute call
         * and is shared by every resubscription of that one chain.
         */
        return csApi.ordersAuth(param)
            .compose { observable ->
                var retryCount = 0
                // On connection loss retry every 2 seconds, after 5 attempts fall back to the retry dialog
                observable.retryWhen { error ->
                    error.flatMap { throwable ->
                        if (throwable.isNoConnectionError()) {
                            // For example, the first four connection failures count 1 to 4 and
                            // each waits on the timer, while the fifth reaches 5 and takes the
                            // else branch.
                            retryCount++
                            if (retryCount < 5) {
                                Observable.timer(2000, TimeUnit.MILLISECONDS)
                            } else {
                                val result = runCatching {
                                    retryCount = 0
                                    apiHandler.getDebouncedRetry()
                                }
                                // If getDebouncedRetry throws, the original connection error ends
                                // the stream instead.
                                result.getOrDefault(Flowable.error<Any>(throwable)).toObservable()
                            }
                        } else {
                            // Other errors skip retrying and go straight to doOnError.
                            Observable.error(throwable)
                        }
                    }
                }
            }
            .subscribeOn(Schedulers.io())
            .map(apiResult())
            .doOnError { apiHandler.handleError(it) }
            .observeOn(AndroidSchedulers.mainThread())
    }
}
