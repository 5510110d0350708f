/*
 * Sends a Google social login request through the API and turns the response into a LoginResponse
 * via apiResult, with ApiHandler's retry and MAIN loading transformers around the call.
 */
package com.rallemex.rallemex.network.usecases.auth

import com.rallemex.rallemex.network.CSApi
import com.rallemex.rallemex.network.model.LoginResponse
import com.rallemex.rallemex.network.model.SocialLoginRequest
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import com.rallemex.corev2.transformers.apiResult
import com.rallemex.corev2.transformers.observableLoader
import com.rallemex.corev2.transformers.observableRetry
import usecase.UseCase
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers


class GoogleLoginUseCase(
    private val csApi: CSApi,
    private val apiHandler: ApiHandler
) : UseCase<SocialLoginRequest, LoginResponse>() {

    override fun execute(request: SocialLoginRequest): Observable<LoginResponse> {
        // The request and the apiResult mapping run on the io scheduler. observeOn then switches
        // to the main thread, so the loader transformer composed after it receives emissions
        // there.
        return csApi.googleLoginPost(request)
                .compose(observableRetry(apiHandler = apiHandler))
                .subscribeOn(Schedulers.io())
                .map(apiResult())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(observableLoader(apiHandler = apiHandler, type = LoadingState.Type.MAIN))
    }
}
