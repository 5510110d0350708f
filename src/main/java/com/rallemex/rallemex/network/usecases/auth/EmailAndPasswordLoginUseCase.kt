/*
 * Logs in with an email and password through the API, retrying no-connection failures and
 * reporting MAIN loading state to apiHandler. execute builds one chain: the login call passes
 * through retryTransformer, apiResult unwraps the ApiResponse, work runs on the io scheduler and
 * results arrive on the main thread, and loaderTransformer wraps it all.
 */
package com.rallemex.rallemex.network.usecases.auth

import com.rallemex.corev2.data.ApiResponse
import com.rallemex.rallemex.network.CSApi
import com.rallemex.rallemex.network.model.LoginRequest
import com.rallemex.rallemex.network.model.LoginResponse
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import com.rallemex.corev2.transformers.apiResult
import com.rallemex.corev2.transformers.isNoConnectionError

import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import usecase.ObservableUseCase

class EmailAndPasswordLoginUseCase(private val csApi: CSApi, private val apiHandler: ApiHandler) : ObservableUseCase<LoginRequest, LoginResponse>() {

    override fun execute(request: LoginRequest): Observable<LoginResponse> {

        // Passed by value as the starting count; the transformer counts in its own copy, so this
        // stays 0.
        var retryCount = 0

        return csApi.loginPost(request)
            .compose(retryTransformer<ApiResponse<LoginResponse>>(retryCount, true, apiHandler))
            .map(apiResult<ApiResponse<LoginResponse>, LoginResponse>())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(loaderTransformer<LoginResponse>(apiHandler, LoadingState.Type.MAIN))
    }

    /**
     * Emits loading started on subscribe and finished on the first item, error, termination and
     * dispose, so one login can report finished more than once.
     */
    private fun <T> loaderTransformer(apiHandler: ApiHandler, type: LoadingState.Type): ObservableTransformer<T, T> {
        return ObservableTransformer { upstream ->
            upstream.doOnSubscribe { apiHandler.emitLoadingStarted(type) }
                .doOnNext { apiHandler.emitLoadingFinished(type) }
                .doOnError { apiHandler.emitLoadingFinished(type) }
                .doOnTerminate { apiHandler.emitLoadingFinished(type) }
                .doOnDispose { apiHandler.emitLoadingFinished(type) }
        }
    }

    // No-connection errors are retried after 2 seconds up to 5 attempts; after that the retry dialog decides.
    private inline fun <T> retryTransformer(retryCountInput: Int, autoRetryEnable: Boolean, apiHandler: ApiHandler) = ObservableTransformer<T, T> { upstream ->
        var retryCount = retryCountInput
        upstream.retryWhen { errorObservable: Observable<Throwable> ->
            errorObservable.flatMap { error: Throwable ->
                if (error.isNoConnectionError()) {
                    // No-connection errors counted 1 to 4 each wait 2 seconds and then resubscribe
                    // to the login call; the fifth brings the count to 5 and goes to the retry
                    // dialog.
                    retryCount++

                    if (retryCount < 5 && autoRetryEnable) {
                        return@flatMap Observable.timer(2000L, TimeUnit.MILLISECONDS)
                    }

                    // The count is reset before asking for the dialog, so the timed retries start
                    // over afterwards; if getDebouncedRetry throws, the original error ends the
                    // chain.
                    kotlin.runCatching {
                        retryCount = 0
                        apiHandler.getDebouncedRetry()
                    }.getOrElse { Flowable.error(error) }.toObservable()
                } else {
                    // Any other error ends the chain at once, with no retry.
                    Observable.error(error)
                }
            }
        }
    }
}
