/*
 * Fetches the receiver address through csApi and returns it as an Observable of
 * ReceiverAddressModel, passing the stream through transformers built from apiHandler. The request
 * runs on the io scheduler, and its result is delivered on the Android main thread.
 */
package com.rallemex.rallemex.network.usecases.checkout

import com.rallemex.rallemex.network.CSApi
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import com.rallemex.corev2.transformers.apiResult
import com.rallemex.corev2.transformers.observableError
import com.rallemex.corev2.transformers.observableLoader
import com.rallemex.corev2.transformers.observableRetry
import usecase.UseCase
import app.model6.ReceiverAddressModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ReceiverAddressUseCase(
    private val csApi: CSApi,
    private val apiHandler: ApiHandler
) :
    UseCase<ReceiverAddressUseCase.Request, ReceiverAddressModel>() {
    override fun execute(request: Request): Observable<ReceiverAddressModel> {
        // The apiResult mapping runs on an io thread because it sits before observeOn; the error
        // and loader transformers come after observeOn, so their downstream work runs on the main
        // thread.
        return csApi.receiverAddressGet()
            .compose(observableRetry(apiHandler = apiHandler))
            .subscribeOn(Schedulers.io())
            .map(apiResult())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(observableError(apiHandler = apiHandler))
            .compose(observableLoader(apiHandler = apiHandler, type = LoadingState.Type.MAIN))
    }


    /**
     * Carries no fields, and execute never reads its request argument.
     */
    class Request
}
