/*
 * Sends a Facebook login request through CSApi, retries connection failures, maps the response
 * through apiResult() and drives the main loading indicator through ApiHandler. Each execute call
 * creates a new IntRef, so retry counts are never shared between login attempts.
 */
package com.rallemex.rallemex.network.usecases.auth

import com.rallemex.rallemex.network.CSApi
import com.rallemex.rallemex.network.model.LoginResponse
import com.rallemex.rallemex.network.model.SocialLoginRequest
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import com.rallemex.corev2.transformers.apiResult

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlin.jvm.internal.Ref

import unnamed.UseCase

class FacebookLoginUseCase(
    private val csApi: CSApi,
    private val apiHandler: ApiHandler
) : UseCase<SocialLoginRequest, LoginResponse>() {

    override fun execute(request: SocialLoginRequest): Observable<LoginResponse> {
        return csApi.facebookLoginPost(request)
            .compose(RetryTransformer(Ref.IntRef(), true, apiHandler))
            .subscribeOn(Schedulers.io())
            .map(apiResult())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(LoaderTransformer(apiHandler, LoadingState.Type.MAIN))
    }

}
