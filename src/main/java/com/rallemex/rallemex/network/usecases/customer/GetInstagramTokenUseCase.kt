/*
 * Exchanges a request code for a token by calling getInstagramLongLiveToken, unwraps the API
 * result, stores the token in appBehaviour.instagramToken and emits it as a Result. The network
 * call runs on the IO scheduler and results arrive on the Android main thread. Retry on lost
 * connection, error reporting and the main loader are added as transformers around that chain.
 */
package com.rallemex.rallemex.network.usecases.customer

import com.rallemex.rallemex.network.AppBehaviour
import com.rallemex.rallemex.network.CSApi
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import com.rallemex.corev2.transformers.apiResult
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Optional
import unnamed.UseCase

class GetInstagramTokenUseCase(
    private val csApi: CSApi,
    private val apiHandler: ApiHandler,
    private val appBehaviour: AppBehaviour
) : UseCase<GetInstagramTokenUseCase.Request, GetInstagramTokenUseCase.Result>() {

    data class Request(
      val code: String
    )

    data class Result(
        val token: String
    )

    override fun execute(request: Request): Observable<Result> {

        /**
         * A one-element array lets the retry handlers change one counter across resubscriptions. A
         * new array per execute call keeps each request's retry count separate.
         */
        val retryCount = intArrayOf(0)

        return csApi
            .getInstagramLongLiveToken(request.code)
            .compose(RetryTransformer(retryCount, true, apiHandler))
            .map(apiResult())
            .map {
                Result(
                    token = it.accessToken
                )
            }
            .doOnNext { appBehaviour.instagramToken.accept(Optional.ofNullable(it.token)) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(ErrorTransformer(apiHandler))
            .compose(LoaderTransformer(apiHandler, LoadingState.Type.MAIN))
    }
}
