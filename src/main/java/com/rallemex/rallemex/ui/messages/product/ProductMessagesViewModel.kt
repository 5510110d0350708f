/*
 * Loads product messages page by page and appends them to a single ViewState exposed through
 * state. Construction also fires a notification-delete request; if it succeeds, the first flag of
 * the shared notification settings is turned off. Only the currentPage and hasNextPage values set
 * when a result arrives decide which later loadPage calls go out.
 */
package com.rallemex.rallemex.ui.messages.product

import androidx.lifecycle.LiveData
import com.rallemex.rallemex.network.AppBehaviour
import com.rallemex.rallemex.network.usecases.cytalia.SellerQuestionNotificationDeleteUseCase
import com.rallemex.rallemex.network.usecases.customer.ProductMessagesGetUseCase
import com.rallemex.corev2.extension.setThreadingValue
import com.rallemex.corev2.extension.toLiveData
import com.rallemex.corev2.ui.CSViewModel
import app.model6.NotificationSettings
import unnamed.LiveDataHolder

class ProductMessagesViewModel(sellerQuestionNotificationDeleteUseCase: SellerQuestionNotificationDeleteUseCase,
                               private val productMessagesGetUseCase: ProductMessagesGetUseCase,
                               private val appBehaviour: AppBehaviour) : CSViewModel() {

    /**
     * Starts with hasNextPage true, so the first loadPage call is not blocked before any response
     * exists.
     */
    private val viewModelState = ViewModelState()
    private val stateData = LiveDataHolder(ViewState())
    /**
     * 0 means no page applied yet, so the default page 1 passes the guard.
     */
    private var currentPage = 0

    val state: LiveData<ViewState> = stateData.toLiveData()

    init {
        sellerQuestionNotificationDeleteUseCase
            .execute(Unit) { result ->
                clearNotificationOnSuccess(result)
            }
            .attach()
    }

    private fun clearNotificationOnSuccess(result: SellerQuestionNotificationDeleteUseCase.Result) {
        // Falls back to all three flags false when no settings have been published, so the copy
        // below always has a base.
        val existingSellerQuestionNotification = appBehaviour.notification.value ?: NotificationSettings(false, false, false)

        if (result.response.isSuccess)
            // Only the first argument becomes false; chatNotification and issueNotification keep
            // their existing values.
            appBehaviour.notification.accept(
                existingSellerQuestionNotification.copy(false, existingSellerQuestionNotification.chatNotification, existingSellerQuestionNotification.issueNotification)
            )
    }

    fun loadPage(page: Int = 1) {

        // Example: after page 2 loads, loadPage(2) or loadPage(1) returns here, while loadPage(3)
        // proceeds only if hasNextPage is true.
        if (!viewModelState.hasNextPage || page <= currentPage)
            return

        productMessagesGetUseCase
            .execute(ProductMessagesGetUseCase.Request(page)) { result ->
                onPageLoaded(page, result)
            }
            .attach()
    }

    private fun onPageLoaded(page: Int, result: ProductMessagesGetUseCase.Result) {

        currentPage = page

        // The !! relies on the holder being seeded with ViewState().
        val viewState = stateData.value!!
        // A null list in the response adds nothing.
        val messages = viewState.messages + result.result.sellerQuestionsDetailList.orEmpty()
        val noNewQuestionsAllowedMessage = result.result.noNewQuestionsAllowedMessage

        // isSuccess reflects the whole accumulated list, so an empty later page keeps it true once
        // messages exist; the text fields take the latest page's values.
        stateData.setThreadingValue(viewState.copy(messages = messages,
                                                   noDataMessage = result.result.message,
                                                   isSuccess = messages.isNotEmpty(),
                                                   noDataBtnText = result.result.noDataButtonText,
                                                   noNewQuestionsAllowedMessage = noNewQuestionsAllowedMessage))

        viewModelState.hasNextPage = result.result.hasNextPage
    }

    data class ViewState(val messages: List<Any> = listOf(), val noDataMessage: String = "", val noDataBtnText: String = "", val isSuccess: Boolean = true, val noNewQuestionsAllowedMessage: String = "")

    data class ViewModelState(var hasNextPage: Boolean = true)
}
