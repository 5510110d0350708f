/*
 * Fetches a page of the customer's meta photos from CSApi and wraps the parsed response in a
 * Result. No-connection failures are retried in place, first on a timer and then on ApiHandler's
 * retry signal, while other errors go to handleError. ApiHandler also gets MAIN loading events
 * around each subscription.
 */
package com.rallemex.rallemex.network.usecases.customer

import com.rallemex.rallemex.network.CSApi
import com.rallemex.rallemex.network.model.MetaPhotos
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import com.rallemex.corev2.transformers.apiResult
import com.rallemex.corev2.transformers.isNoConnectionError
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import unnamed.UseCase

class GetMetaPhotosUseCase(
    private val csApi: CSApi,
    private val apiHandler: ApiHandler
) : UseCase<GetMetaPhotosUseCase.Request, GetMetaPhotosUseCase.Result>() {

    override fun execute(request: Request): Observable<Result> {
        // Local to each execute call and captured by retryWhen, so every new request starts
        // counting from zero.
        var retryCount = 0
        val autoRetryEnable = true

        return csApi.customerMetaPhotos(
            request.token,
            request.afterToken,
            request.providerType,
            request.albumId
        ).compose {
            it.retryWhen { flowable ->
                flowable.flatMap {
                    // Any other error reaches the error below, which ends retrying.
                    if (it.isNoConnectionError()) {
                        // Retry silently a few times, then let the user decide through the retry dialog
                        if (++retryCount < 5 && autoRetryEnable) {
                            // Each timer emission makes retryWhen resubscribe, so failures one to
                            // four retry after two seconds and the fifth takes the branch below.
                            val timer = Observable.timer(2000L, TimeUnit.MILLISECONDS)
                            return@flatMap timer
                        }
                        else {
                            // The reset gives the round after a user retry four more silent
                            // attempts; if getDebouncedRetry throws, the original error is emitted
                            // instead.
                            return@flatMap runCatching {
                                retryCount = 0
                                apiHandler.getDebouncedRetry()
                            }
                                .getOrDefault(Flowable.error<Any>(it))
                                .toObservable()
                        }
                    }

                    Observable.error(it)
                }
            }
        }
            .map(apiResult())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { apiHandler.handleError(it) }
            .compose {
                // Finished is emitted on every way the stream ends, including disposal, so MAIN
                // loading never stays set.
                it.doOnSubscribe { apiHandler.emitLoadingStarted(LoadingState.Type.MAIN) }
                    .doOnNext { apiHandler.emitLoadingFinished(LoadingState.Type.MAIN) }
                    .doOnError { apiHandler.emitLoadingFinished(LoadingState.Type.MAIN) }
                    .doOnTerminate { apiHandler.emitLoadingFinished(LoadingState.Type.MAIN) }
                    .doOnDispose { apiHandler.emitLoadingFinished(LoadingState.Type.MAIN) }
            }
            .map { Result(it) }
    }

    data class Request(
        val token: String,
        val providerType: Int,
        val afterToken: String? = null,
        val albumId: Long? = null
    )

    data class Result(val result: MetaPhotos)
}
