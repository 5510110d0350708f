/*
 * Fetches card messages as soon as the view model is built, and passes each list the use case
 * delivers on to the exposed messages stream.
 */
package com.rallemex.rallemex.ui.checkout.cardMessage.readyUse

import com.rallemex.rallemex.network.usecases.ReadyUseCardMessagesGetUseCase
import com.rallemex.corev2.extension.setThreadingValue
import com.rallemex.corev2.extension.toSingleEvent
import com.rallemex.corev2.ui.CSViewModel

import unnamed.LiveDataHolder
import app.model6.CardMessage

class ReadyUseCardMessagesViewModel(useCase: ReadyUseCardMessagesGetUseCase) : CSViewModel() {

    private val messagesSource = LiveDataHolder<List<CardMessage>>()
    val messages = messagesSource.toSingleEvent()

    init {
        // Started from init, so each view model instance issues one request, with Unit as its
        // input.
        attach(useCase.execute(Unit) {
            messagesSource.setThreadingValue(it)
        })
    }
}
