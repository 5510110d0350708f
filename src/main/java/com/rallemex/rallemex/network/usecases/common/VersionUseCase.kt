/*
 * Asks CSApi for app version information for the given string and wraps the model in an Optional.
 * When a model is present, it also publishes whether a newer store version exists to
 * appBehaviour.appVersion.
 */
package com.rallemex.rallemex.network.usecases.common

import com.rallemex.rallemex.network.AppBehaviour
import com.rallemex.rallemex.network.CSApi
import com.rallemex.corev2.extension.toOptional
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.transformers.apiResult
import com.rallemex.corev2.transformers.observableRetry
import app.model6.AppVersionModel

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.Optional

import unnamed.UseCase

class VersionUseCase(
    private val csApi: CSApi,
    private val apiHandler: ApiHandler,
    private val appBehaviour: AppBehaviour
) : UseCase<String, Optional<AppVersionModel>>() {

    /**
     * The appVersion relay receives a pair of the isNewVersionAvailable flag and storeVersion. Any
     * error that remains after the retries, including a failure inside doOnNext, is replaced by an
     * empty Optional, so this step never passes onError downstream.
     */
    override fun execute(request: String): Observable<Optional<AppVersionModel>> =
        csApi.commonVersionGet(request)
            .compose(observableRetry(apiHandler))
            .subscribeOn(Schedulers.io())
            .map(apiResult())
            .map { it: AppVersionModel -> it.toOptional() }
            .doOnNext { it.ifPresent { version -> appBehaviour.appVersion.accept(version.isNewVersionAvailable to version.storeVersion) } }
            .onErrorReturnItem(Optional.empty())
            .observeOn(AndroidSchedulers.mainThread())
}
