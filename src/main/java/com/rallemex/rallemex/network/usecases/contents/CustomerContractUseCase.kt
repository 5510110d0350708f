/*
 * Builds the customer contract request as an Rx pipeline: the raw response is retried through
 * RetryTransformer, mapped to CsContractModel, requested on the io scheduler and delivered on the
 * main thread, then wrapped so ApiHandler sees loading start and finish.
 */
package com.rallemex.rallemex.network.usecases.contents

import api.ApiService
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import com.rallemex.data.models.CsContractModel
import com.rallemex.data.models.CsContractResponse
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.internal.Ref
import mapper.ResponseMapper
import usecase.UseCaseWithParams

class CustomerContractUseCase(csApi: ApiService, apiHandler: ApiHandler) : UseCaseWithParams<CustomerContractUseCase.ContractRequest, CsContractModel>() {

    private val contractApi: ApiService = csApi
    private val apiHandler: ApiHandler = apiHandler

    /**
     * A new IntRef is created on each call, so each fetch starts its retry count at zero. Retry
     * sits before the mappers, so a resubscription repeats the network call. handleError runs
     * before LoadingTransformer's error action, so an error is reported before loading is marked
     * finished.
     */
    override fun fetchContract(request: ContractRequest): Observable<CsContractModel> {
        return contractApi.getCustomerContract()
                .toObservable()
                .compose(RetryTransformer(Ref.IntRef(), true, apiHandler))
                .map(ResponseMapper(4))
                .map (::toContractModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(apiHandler::handleError)
                .compose(LoadingTransformer(apiHandler, LoadingState.Type.MAIN))
    }

    class ContractRequest(val type: Int = 0)

    companion object {
        private fun toContractModel(it: CsContractResponse): CsContractModel {
            return it.contracts
        }
    }
}
