/*
 * Loads the delivery options from CSApi on the IO scheduler and delivers them on the main thread
 * as a list of BaseItemModel. Failures from an unknown host or HTTP 503 are retried four times at
 * 2000 ms intervals, then handed to apiHandler.getDebouncedRetry(). Other errors reach
 * apiHandler.handleError before the subscriber.
 */
package com.rallemex.rallemex.network.usecases.checkout

import com.rallemex.rallemex.network.CSApi
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.transformers.apiResult
import com.seltavel.codex.models.BaseItemModel
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException
import unnamed.UseCase
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit

class DeliveryOptionUseCase(
    private val csApi: CSApi,
    private val apiHandler: ApiHandler,
) : UseCase<DeliveryOptionUseCase.Request, List<BaseItemModel>>() {
    /**
     * Carries no data; execute never reads it.
     */
    class Request

    override fun execute(request: Request): Observable<List<BaseItemModel>> {
        // Shared by every resubscription of this call's stream, so the count survives retries and
        // goes back to 0 only when apiHandler takes over.
        var retryCount = 0

        return csApi
            .deliveryOptionGet()
            .compose { upstream ->
                upstream.retryWhen { error ->
                    error.flatMap { throwable ->
                        when {
                            throwable is UnknownHostException ||
                                (throwable is HttpException && throwable.code() == 503) -> {
                                // For example, the third 503 waits 2000 ms and calls the endpoint
                                // again, while the fifth hands over to apiHandler.
                                if (++retryCount < 5) {
                                    return@flatMap Observable.timer(2000, TimeUnit.MILLISECONDS)
                                }

                                kotlin.runCatching {
                                    retryCount = 0
                                    apiHandler.getDebouncedRetry()
                                }
                                    .getOrElse {
                                        // If apiHandler cannot supply a retry signal, the stream
                                        // fails with the network error itself.
                                        Flowable.error(throwable)
                                    }
                                    .toObservable()
                            }
                            else -> Observable.error(throwable)
                        }
                    }
                }
            }
            .subscribeOn(Schedulers.io())
            .map(apiResult())
            .map { it.deliveryOptions }
            .doOnError { apiHandler.handleError(it) }
            .observeOn(AndroidSchedulers.mainThread())
    }
}
