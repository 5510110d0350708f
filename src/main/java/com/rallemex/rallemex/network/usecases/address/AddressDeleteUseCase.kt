package com.rallemex.rallemex.network.usecases.address

import api.ApiService
import app.apihandler.RetryUtils
import app.core.AbstractSubscriber
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import com.rallemex.data.models.SuccessMessageModel
import com.rallemex.corev2.transformers.observableLoader
import io.reactivex.Observable

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class AddressDeleteUseCase(
    private val csApi: ApiService,
    private val apiHandler: ApiHandler
) : AbstractSubscriber<Int, SuccessMessageModel>() {
    override fun execute(request: Int): Observable<SuccessMessageModel> {
        return deleteAddress(request)
    }

    fun deleteAddress(addressId: Int): Observable<SuccessMessageModel> {
        // The endpoint takes a list, so the single id is wrapped. A null result throws in the
        // map below, and that error reaches apiHandler.handleError like any failure left after
        // retries.
        return csApi.deleteAddresses(listOf(addressId))
            .compose(RetryUtils.createRetryOperator({ error ->
                RetryUtils.isRetryableError(
                    error
                )
            }, apiHandler))
            .subscribeOn(Schedulers.io())
            .map { r -> r.result }
            .doOnError { throwable -> apiHandler.handleError(throwable) }
            .observeOn(AndroidSchedulers.mainThread())
            .compose(observableLoader(apiHandler, LoadingState.Type.MAIN))
    }
}
