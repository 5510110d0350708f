/*
 * Cancels a refund for one order item through the customer service API, retrying when the host is
 * unreachable or the server answers HTTP 503. Four automatic retries run two seconds apart; after
 * that, ApiHandler's debounced retry decides whether to try again. Other errors go straight to
 * ApiHandler.handleError. The call runs on the IO scheduler, apiResult unwraps the response,
 * results arrive on the main thread, and loading events bracket the whole stream.
 */
package com.rallemex.rallemex.network.usecases.order

import com.rallemex.rallemex.network.CSApi
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import com.rallemex.corev2.transformers.apiResult
import com.seltavel.codex.models.order.CustomersCancelRefundModel

import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import retrofit2.HttpException

import java.net.UnknownHostException
import java.util.concurrent.TimeUnit

import unnamed.UseCase

class CancelRefundUseCase(
    private val csApi: CSApi,
    private val apiHandler: ApiHandler,
) : UseCase<CancelRefundUseCase.Request, CustomersCancelRefundModel>() {


    override fun execute(request: Request): Observable<CustomersCancelRefundModel> {


        return with(
            csApi.customerCancelRefund(
                request.customerIdHashed,
                request.orderItemIdHashed
            )
        ) {
            // The counter lives in this execute call's closure, so every resubscription made by
            // retryWhen shares it; the dialog path resets it to 0 so the next round gets fresh
            // automatic retries.
            var retryCount = 0

            //Check UnknownHostException and 503 error code before send to final stream.
            compose { originalObservable ->
                //send to our RetryWhen Operator
                originalObservable.retryWhen { attempts ->
                    attempts.flatMap { throwable: Throwable ->
                        //configure our condition
                        when (throwable) {
                            is UnknownHostException -> true
                            is HttpException -> throwable.code() == 503
                            else -> false
                        }.let { isApplicable ->

                            when {
                                // The prefix increment makes the first failure count 1, so
                                // failures 1 to 4 each wait 2000 ms and retry, and the fifth
                                // applicable failure falls to the next branch.
                                isApplicable && ++retryCount < 5 -> {
                                    //wait before retrying automatically
                                    Observable.timer(2000L, TimeUnit.MILLISECONDS)
                                }
                                //automatic retries used up
                                isApplicable -> {
                                    //show dialog
                                    kotlin.runCatching { retryCount = 0; apiHandler.getDebouncedRetry() }.let {
                                        //fall back to the original error if the dialog fails
                                        (it.getOrNull() ?: Flowable.error(throwable)).toObservable()
                                    }
                                }
                                else -> Observable.error<Any>(throwable)
                            }
                        }
                    }
                }
            }
                .subscribeOn(Schedulers.io())
                .map(apiResult())
                .observeOn(AndroidSchedulers.mainThread())
        }.doOnError(apiHandler::handleError)
            .compose(provideLoading())

    }

    /**
     * Defaults to the MAIN loading type; it emits started on subscribe and finished on an item, an
     * error, termination or disposal.
     */
    private fun <T> provideLoading(type: LoadingState.Type = LoadingState.Type.MAIN): ObservableTransformer<T, T> {
        return ObservableTransformer { originalObservable ->

            originalObservable
                .doOnSubscribe { apiHandler.emitLoadingStarted(type) }
                .doOnNext { apiHandler.emitLoadingFinished(type) }
                .doOnError { apiHandler.emitLoadingFinished(type) }
                .doOnTerminate { apiHandler.emitLoadingFinished(type) }
                .doOnDispose { apiHandler.emitLoadingFinished(type) }

        }
    }

    /**
     * Both ids are passed to the API in this order: customer first, then order item.
     */
    data class Request(
        val customerIdHashed: String,
        val orderItemIdHashed: String,
    )
}
