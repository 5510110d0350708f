/*
 * Sends the CustomerTracking given at construction to CSApi and emits the reply as an Optional on
 * the Android main thread; the Unit request carries nothing, so every execute call posts the same
 * object.
 */
package com.rallemex.rallemex.network.usecases.customer

import com.rallemex.rallemex.network.CSApi
import com.rallemex.corev2.extension.toOptional
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.transformers.apiResult
import com.rallemex.corev2.transformers.observableLoader
import com.rallemex.corev2.transformers.observableRetry
import com.seltavel.codex.models.CustomerTracking
import com.seltavel.codex.models.MessageViewModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Optional
import unnamed.UseCase

class CustomerTrackingPostUseCase(private val csApi: CSApi, private val apiHandler: ApiHandler, private val customerTracking: CustomerTracking): UseCase<Unit, Optional<MessageViewModel>>() {

    override fun execute(request: Unit): Observable<Optional<MessageViewModel>> {
        return csApi.customerTrackingPost(customerTracking)
            .compose(observableRetry(apiHandler))
            .subscribeOn(Schedulers.io())
            .map(apiResult())
            .map { it: MessageViewModel -> it.toOptional() }
            .onErrorReturnItem(Optional.ofNullable(null))
            .observeOn(AndroidSchedulers.mainThread())
            .compose(observableLoader(apiHandler))
    }
}
