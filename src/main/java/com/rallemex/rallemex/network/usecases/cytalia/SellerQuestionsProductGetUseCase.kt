/*
 * Fetches one product's seller-question detail by id and wraps the response's data in a Result.
 * Retryable network errors get paused retries and then the ApiHandler's debounced retry, while
 * other errors fail at once. Work runs on the IO scheduler and results arrive on the Android main
 * thread, with the handler told of errors and of MAIN loading start and finish.
 */
package com.rallemex.rallemex.network.usecases.cytalia

import api.ApiService
import app.apihandler.RetryUtils
import app.model6.SellerQuestionsProductGetModel
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import app.core.AbstractSubscriber
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class SellerQuestionsProductGetUseCase(
    private val csApi: ApiService,
    private val apiHandler: ApiHandler,
) : AbstractSubscriber<SellerQuestionsProductGetUseCase.Request, SellerQuestionsProductGetUseCase.Result>() {

    data class Request(
        val productId: Int,
    )

    data class Result(val sellerQuestionsProduct : SellerQuestionsProductGetModel)

    /**
     * retryCount lives in this call's closure, so each execute starts at zero while
     * resubscriptions made by retryWhen share it.
     */
    override fun execute(request: Request): Observable<Result> {
        // Counts consecutive network failures across resubscriptions
        var retryCount = 0
        return csApi
                .getCytaLiaDetail(request.productId)
                .retryWhen { errors ->
                    errors
                        .flatMap<Any?> { error ->
                            when {
                                // Only errors that RetryUtils accepts loop back; whenever the
                                // returned observable emits, retryWhen resubscribes to the API
                                // call.
                                RetryUtils.shouldRetryNetworkError(error) ->
                                    if (++retryCount < 5) {
                                        // Pre-increment means failures one to four each wait one
                                        // second, and the fifth, with the count at 5, goes to the
                                        // else branch.
                                        Observable.timer(1000L, TimeUnit.MILLISECONDS)
                                    } else {
                                        // Automatic retries are used up; the handler decides when to try again
                                        runCatching {
                                            // Reset before asking the handler, so each handler
                                            // retry allows four more timed ones; if
                                            // getDebouncedRetry throws, the original error is
                                            // emitted instead.
                                            retryCount = 0
                                            apiHandler.getDebouncedRetry()
                                        }.getOrDefault(Flowable.error<Any>(error)).toObservable()
                                    }
                                else -> Observable.error(error)
                            }
                        }
                }
                .map { it.data }
                .map { Result(it) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(apiHandler::handleError)
                .compose { observable ->
                    observable
                        .doOnSubscribe {
                            // Loading starts on subscription; finish is sent on the result, on
                            // error and again on completion.
                            apiHandler.emitLoadingStarted(
                                LoadingState.Type.MAIN
                            )
                        }
                        .doOnNext {
                            apiHandler.emitLoadingFinished(
                                LoadingState.Type.MAIN
                            )
                        }
                        .doOnError {
                            apiHandler.emitLoadingFinished(
                                LoadingState.Type.MAIN
                            )
                        }
                        .doOnComplete {
                            apiHandler.emitLoadingFinished(
                                LoadingState.Type.MAIN
                            )
                        }
                }
    }
}
