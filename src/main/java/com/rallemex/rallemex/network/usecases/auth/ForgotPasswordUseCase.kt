/*
 * Sends a forgot-password request for the given string and returns an Observable of the success
 * model that ResponseMapper produces. Retryable errors are retried after 2.5 seconds while an
 * attempt counter stays under five. After that, the counter resets and resubscription waits on the
 * api handler's debounced retry signal. Other errors go to the api handler, and MAIN loading
 * events bracket the subscription.
 */
package com.rallemex.rallemex.network.usecases.auth

import api.ApiService
import app.core.AbstractSubscriber
import app.model6.ForgotPasswordRequest
import com.rallemex.corev2.data.ApiResponse
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import com.rallemex.data.models.SuccessMessageModel
import app.apihandler.RetryUtils
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.observable.ObservableFromPublisher
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import mapper.ResponseMapper

/**
 * Each execute call creates its own retry counter, so separate requests never share attempts.
 */
class ForgotPasswordUseCase(
    private val csApi: ApiService,
    private val apiHandler: ApiHandler
) : AbstractSubscriber<String, SuccessMessageModel>() {

    override fun execute(request: String): Observable<SuccessMessageModel> {
        // Attempt counter shared by every error of this request
        var retryCount = 0
        val retryEnabled = true
        val loadingType = LoadingState.Type.MAIN
        // Retries wrap only the network call, so mapping, scheduling, error reporting and loading
        // events sit outside the retried source.
        return csApi
            .forgotPassword(ForgotPasswordRequest(request))
            .toObservable()
            .compose(ObservableTransformer<ApiResponse<SuccessMessageModel>, ApiResponse<SuccessMessageModel>> { observable ->
                observable.retryWhen { errors ->
                    errors.flatMap({ error ->
                        if (RetryUtils.isRetryable(error)) {
                            // Prefix increment means counts 1 to 4 get timed retries, and the
                            // fifth retryable error reaches the else branch.
                            if (++retryCount < 5 && retryEnabled) {
                                // Another attempt while under the limit
                                val unit = TimeUnit.MILLISECONDS
                                // The single tick of this timer resubscribes to forgotPassword.
                                Observable.timer(2500L, TimeUnit.MILLISECONDS)
                            } else {
                                // Limit reached: reset and let the handler decide when to resubscribe
                                val retrySignal = runCatching {
                                    retryCount = 0
                                    // If this call throws, getOrDefault yields a Flowable failing
                                    // with the original error, which ends the stream.
                                    apiHandler.getDebouncedRetry()
                                }.getOrDefault(Flowable.error<Any>(error))
                                // Wraps the Flowable so retryWhen can use it, and each item it
                                // emits triggers a resubscription.
                                ObservableFromPublisher(retrySignal)
                            }
                        } else {
                            // A non-retryable error ends retryWhen and reaches handleError below.
                            Observable.error(error)
                        }
                    }, Int.MAX_VALUE)
                }
            })
            .map(ResponseMapper(4))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { apiHandler.handleError(it) }
            .compose(ObservableTransformer<SuccessMessageModel, SuccessMessageModel> { observable ->
                observable
                    .doOnSubscribe { apiHandler.emitLoadingStarted(loadingType) }
                    .doOnNext { apiHandler.emitLoadingFinished(loadingType) }
                    .doOnError { apiHandler.emitLoadingFinished(loadingType) }
                    .doOnTerminate { apiHandler.emitLoadingFinished(loadingType) }
                    .doOnDispose { apiHandler.emitLoadingFinished(loadingType) }
            })
    }
}
