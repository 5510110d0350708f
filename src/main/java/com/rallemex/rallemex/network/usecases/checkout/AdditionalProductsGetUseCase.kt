/*
 * Fetches the additional products list from the API service, retrying or recovering on retryable
 * errors, then unwraps the response with ResponseMapper and keeps only its product list. The work
 * runs on the io scheduler and results arrive on the Android main thread. Failures go to
 * apiHandler.handleError, and apiHandler also gets loading start and finish signals.
 */
package com.rallemex.rallemex.network.usecases.checkout

import api.ApiService
import com.rallemex.rallemex.network.model.AdditionalProductsModel
import com.rallemex.corev2.data.ApiResponse
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import app.core.AbstractSubscriber
import app.apihandler.RetryUtils
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import mapper.ResponseMapper
import app.model6.AdditionalProductListModel

class AdditionalProductsGetUseCase(
    private val csApi: ApiService,
    private val apiHandler: ApiHandler
) : AbstractSubscriber<AdditionalProductsGetUseCase.Request, List<AdditionalProductsModel>>() {

    override fun execute(request: Request): Observable<List<AdditionalProductsModel>> {
        // Captured by the retry lambda, so the count carries across resubscriptions of the chain
        // built by this call.
        var retryCount = 0
        val retryEnabled = true
        val loadingType = LoadingState.Type.MAIN
        val listItem: (AdditionalProductListModel) -> List<AdditionalProductsModel> = { items -> items.additionalProductList }
        return csApi.getAdditionalProducts()
            // Retries retryable errors a few times, then tries to recover through the api handler
            .compose(ObservableTransformer<ApiResponse<AdditionalProductListModel>, ApiResponse<AdditionalProductListModel>> { observable ->
                observable.retryWhen { errors ->
                    errors.flatMap<Any> { error ->
                        if (RetryUtils.shouldRetry(error)) {
                            // The pre-increment counts retryable errors 1 to 4, and each waits
                            // 1000 ms before resubscribing. The fifth goes to recovery.
                            if (++retryCount < 5 && retryEnabled) {
                                Observable.timer(1000, TimeUnit.MILLISECONDS)
                            } else {
                                // If getDebouncedRetry throws, the fallback Flowable re-emits the
                                // original error, which ends the stream with it.
                                val recovery = runCatching {
                                    // Resetting here lets a resubscription after recovery get four
                                    // more timed retries.
                                    retryCount = 0
                                    apiHandler.getDebouncedRetry()
                                }.getOrDefault(Flowable.error<Any>(error))
                                // retryWhen resubscribes on each item this publisher emits, and an
                                // error from it ends the stream.
                                Observable.fromPublisher(recovery)
                            }
                        } else {
                            // Errors that are not retryable end the stream at once, with no delay.
                            Observable.error(error)
                        }
                    }
                }
            })
            .subscribeOn(Schedulers.io())
            .map(ResponseMapper<AdditionalProductListModel>())
            .map(listItem)
            .doOnError(apiHandler::handleError)
            .observeOn(AndroidSchedulers.mainThread())
            // Shows the loading indicator while subscribed and hides it on the first item or on termination
            .compose(ObservableTransformer<List<AdditionalProductsModel>, List<AdditionalProductsModel>> { observable ->
                observable
                    .doOnSubscribe { apiHandler.emitLoadingStarted(loadingType) }
                    .doOnNext { apiHandler.emitLoadingFinished(loadingType) }
                    .doOnError { apiHandler.emitLoadingFinished(loadingType) }
                    .doOnTerminate { apiHandler.emitLoadingFinished(loadingType) }
                    .doOnDispose { apiHandler.emitLoadingFinished(loadingType) }
            })
    }

    /**
     * Carries no data, and execute does not read it.
     */
    class Request
}
