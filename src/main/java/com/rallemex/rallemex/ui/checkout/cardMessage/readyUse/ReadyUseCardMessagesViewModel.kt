package com.rallemex.rallemex.ui.checkout.cardMessage.readyUse

import com.rallemex.rallemex.network.usecases.ReadyUseCardMessagesGetUseCase
import com.rallemex.corev2.extension.setThreadingValue
import com.rallemex.corev2.extension.toSingleEvent
import com.rallemex.corev2.ui.CSViewModel

import unnamed.LiveDataHolder
import unnamed.NoParams

class ReadyUseCardMessagesViewModel(useCase: ReadyUseCardMessagesGetUseCase) : CSViewModel() {

    private val messagesSource = LiveDataHolder<List<String>>()
    val messages = messagesSource.toSingleEvent()

    /**
     * The message list is requested once per view model, at construction; nothing in this class
     * requests it again.
     */
    init {
        attach(useCase.execute(NoParams) {
            messagesSource.setThreadingValue(it)
        })
    }
}
