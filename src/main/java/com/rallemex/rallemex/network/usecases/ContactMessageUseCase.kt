/*
 * Sends a contact message through the API service and emits the mapped response on the Android
 * main thread, with retry, error reporting and loading-state tracking supplied by the shared
 * ApiHandler.
 */
package com.rallemex.rallemex.network.usecases

import com.rallemex.corev2.transformers.observableRetry
import api.ApiService

import app.apihandler.withLoadingState
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import app.core.AbstractSubscriber
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import mapper.ResponseMapper
import app.model6.ContactMessage
import app.model6.ContactMessageResponse

class ContactMessageUseCase(private val csApi: ApiService, private val apiHandler: ApiHandler): AbstractSubscriber<ContactMessage, ContactMessageResponse>() {

    override fun execute(request: ContactMessage): Observable<ContactMessageResponse> {
        // The call runs on the io scheduler; mapping and handleError come before observeOn, so
        // both still run off the main thread, and the loading state wraps the stream after the
        // switch.
        return csApi.postContact(request)
            .compose(observableRetry(apiHandler))
            .subscribeOn(Schedulers.io())
            .map(ResponseMapper(4))
            .doOnError(apiHandler::handleError)
            .observeOn(AndroidSchedulers.mainThread())
            .withLoadingState(apiHandler, LoadingState.Type.MAIN)
    }
}
