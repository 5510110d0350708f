/*
 * Loads card messages from ApiService with withRetry applied and subscription on the io scheduler,
 * then emits only the cardMessages list from the CardMessages that ResponseMapper builds.
 */
package com.rallemex.rallemex.network.usecases

import api.ApiService
import app.apihandler.withRetry
import app.core.AbstractSubscriber
import mapper.ResponseMapper
import app.model6.CardMessage
import app.model6.CardMessages
import com.rallemex.corev2.managers.ApiHandler
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ReadyUseCardMessagesGetUseCase(
    private val csApi: ApiService,
    private val apiHandler: ApiHandler
) :
    AbstractSubscriber<Unit, List<CardMessage>>() {

    override fun execute(request: Unit): Observable<List<CardMessage>> {
        // doOnError comes before observeOn, so apiHandler.handleError runs on the thread that
        // raised the error, while subscribers still get results and errors on the main thread.
        return csApi.getCardMessages()
            .withRetry(
                apiHandler = apiHandler,
                enableDebounce = true
            )
            .subscribeOn(Schedulers.io())
            .map(
                ResponseMapper<CardMessages>()
            )
            .map { model: CardMessages -> model.cardMessages
 }
            .doOnError({ apiHandler.handleError(it) })
            .observeOn(AndroidSchedulers.mainThread())
    }
}
