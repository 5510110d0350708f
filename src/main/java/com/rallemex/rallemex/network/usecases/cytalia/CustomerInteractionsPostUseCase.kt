/*
 * Posts a customer interaction through CSApi and turns the reply into a Result. The call is
 * retried on connection errors, unwrapped from its ApiResponse, rebuilt with the request's
 * question token, moved between threads and wrapped by the main loader. Report requests also send
 * their errors to apiHandler.
 */
package com.rallemex.rallemex.network.usecases.cytalia

import com.rallemex.corev2.data.ApiResponse
import com.rallemex.rallemex.network.CSApi
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import com.rallemex.corev2.transformers.apiResult
import com.seltavel.codex.models.CustomerInteractionsResponseModel
import com.seltavel.codex.models.CustomerInteractionsTypeModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.internal.Ref
import unnamed.UseCase

class CustomerInteractionsPostUseCase internal constructor(
    private val csApi: CSApi,
    val apiHandler: ApiHandler
) : UseCase<
        CustomerInteractionsPostUseCase.Request,
        CustomerInteractionsPostUseCase.Result, >() {

    /**
     * A new counter starting at zero is made on each execute call, so retry attempts are counted
     * per call and shared by every resubscription of that call.
     */
    override fun execute(request: Request): Observable<Result> =
        csApi.postCustomerInteraction(request)
            .compose(RetryTransformer(Ref.IntRef().apply { element = 0 }, true, apiHandler))
            .map(apiResult<ApiResponse<CustomerInteractionsResponseModel>, CustomerInteractionsResponseModel>())
            .map {
                // Keeps the reply's success flag, message and status, but fills the last field
                // with the token sent in the request.
                Result(
                    CustomerInteractionsResponseModel(
                        it.isSuccess,it.message,it.status,request.sellerQuestionIdToken
                    )
                )
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(LoaderTransformer(apiHandler, LoadingState.Type.MAIN))
            // Report requests also pass their errors to the api handler
            .compose {
                // Other interaction types reach the subscriber without apiHandler seeing the error
                // here.
                if (request.type == CustomerInteractionsTypeModel.REPORT.value)
                    it.doOnError {
                        apiHandler.handleError(it)
                    }
                else it
            }

    data class Request(
        val type : Int,
        val sellerQuestionIdToken : String,
    )

    data class Result(
        val response: CustomerInteractionsResponseModel
    )
}
