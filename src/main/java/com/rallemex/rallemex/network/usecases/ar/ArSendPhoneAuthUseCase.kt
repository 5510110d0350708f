package com.rallemex.rallemex.network.usecases.ar

import com.rallemex.rallemex.network.CSApi
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import com.rallemex.corev2.transformers.apiResult
import com.rallemex.corev2.transformers.observableError
import com.rallemex.corev2.transformers.observableLoader
import com.rallemex.corev2.transformers.observableRetry
import com.seltavel.codex.models.ArSendPhoneRequest
import com.seltavel.codex.models.ReceiverArMessageModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import unnamed.UseCase

class ArSendPhoneAuthUseCase(
        private val csApi: CSApi,
        private val apiHandler: ApiHandler
) : UseCase<ArSendPhoneRequest, ReceiverArMessageModel>() {

    override fun execute(request: ArSendPhoneRequest): Observable<ReceiverArMessageModel> {
        // Retries on connection errors, shows the main loader while running and reports failures
        return csApi.arSendPhonePost(request)
                .compose(observableRetry(apiHandler = apiHandler, autoRetryEnable = true))
                .map(apiResult())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .observableLoader(apiHandler = apiHandler, type = LoadingState.Type.MAIN)
                .observableError(apiHandler = apiHandler, requiredBack = false, overrideType = null, key = "")
    }

}
