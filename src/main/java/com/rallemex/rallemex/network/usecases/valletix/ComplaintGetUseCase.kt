/*
 * Fetches the customer complaint for one order product token. The network call is wrapped with
 * automatic retry, error reporting and a main loading indicator. It passes through
 * RetryTransformer, then the result mapping, then ErrorTransformer and LoaderTransformer, all
 * built around the same ApiHandler.
 */
package com.rallemex.rallemex.network.usecases.valletix

import com.rallemex.rallemex.network.CSApi
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import com.rallemex.corev2.transformers.apiResult
import com.seltavel.codex.models.ValleTix
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.internal.Ref
import unnamed.UseCase

class ComplaintGetUseCase(
    private val csApi: CSApi,
    private val apiHandler: ApiHandler
):  UseCase<ComplaintGetUseCase.Request, ComplaintGetUseCase.Result>(){

    override fun execute(request: Request): Observable<Result> {
        // A fresh Ref.IntRef on each execute call gives every request its own retry counter. Retry
        // sits upstream of ErrorTransformer, so errors reach the handler only after retrying has
        // stopped.
        return csApi.customerComplaintGet(orderProductToken = request.orderProductToken)
            .compose(
                RetryTransformer(
                    retryCount = Ref.IntRef(),
                    autoRetryEnable = true,
                    apiHandler = apiHandler
                )
            )
            .subscribeOn(Schedulers.io())
            .map(apiResult())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(
                ErrorTransformer(
                    apiHandler = apiHandler,
                    requiredBack = true,
                    overrideType = null,
                    key = ""
                )
            )
            .compose(LoaderTransformer(apiHandler, LoadingState.Type.MAIN))
    }

    data class Request(
        val orderProductToken: String,
    )

    data class Result(
        val data: ValleTix
    )

}
