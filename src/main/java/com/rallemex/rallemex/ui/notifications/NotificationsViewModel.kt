/*
 * Fetches and deletes a player's notifications through two use cases and republishes their results
 * for the UI. Each public method starts a use case and hands what execute returns to attach. Its
 * callback copies one field of the result into a private holder, which backs both a single-event
 * stream and a getter, so one write reaches both.
 */
package com.rallemex.rallemex.ui.notifications

import com.rallemex.rallemex.network.usecases.notifications.NotificationsDeleteUseCase
import com.rallemex.rallemex.network.usecases.notifications.NotificationsGetUseCase
import com.rallemex.corev2.extension.setThreadingValue
import com.rallemex.corev2.extension.toSingleEvent
import com.rallemex.corev2.ui.CSViewModel
import unnamed.LiveDataHolder
import app.model6.Notification

class NotificationsViewModel(
    val notificationsGetUseCase: NotificationsGetUseCase,
    private val notificationsDeleteUseCase: NotificationsDeleteUseCase
) : CSViewModel() {

    private val notificationsData = LiveDataHolder<List<Notification>>()
    val notificationsEvent = notificationsData.toSingleEvent()

    private val deleteMessageData = LiveDataHolder<String>()
    val deleteMessageEvent = deleteMessageData.toSingleEvent()

    /** The holders that NotificationsResultConsumer hands each result to. */
    val notificationsLiveData: LiveDataHolder<List<Notification>> get() = notificationsData
    val deleteMessageLiveData: LiveDataHolder<String> get() = deleteMessageData

    private fun handleDeleteResult(deleteResult: NotificationsDeleteUseCase.Result) {
        // Only the message text is published; the rest of the delete result is dropped.
        deleteResult.let { deleteMessageData.setThreadingValue(it.message) }
    }

    private fun handleNotificationsResult(getResult: NotificationsGetUseCase.Result) {
        getResult.let { notificationsData.setThreadingValue(it.notifications) }
    }

    /**
     * Callers get the outcome through deleteMessageEvent rather than a return value.
     */
    fun deleteNotification(playerId: String, templateIdentifier: String) {
        attach(notificationsDeleteUseCase.execute(NotificationsDeleteUseCase.Request(playerId, templateIdentifier)) { result ->
            handleDeleteResult(result)
        })
    }

    /**
     * Each call starts a new request, and each result replaces the list held in notificationsData.
     */
    fun fetchNotifications(playerId: String) {
        attach(notificationsGetUseCase.execute(NotificationsGetUseCase.Request(playerId)) { result ->
            handleNotificationsResult(result)
        })
    }
}
