/*
 * Loads an order's chat messages page by page and appends each page to one accumulated ViewState.
 * loadPage starts a request only while the last response reported a further page and the requested
 * page is past the last one loaded. The callback then records that page, merges the messages and
 * stores the new hasNextPage flag.
 */
package com.rallemex.rallemex.ui.messages.order

import com.rallemex.rallemex.network.usecases.customer.OrderMessagesGetUseCase
import com.rallemex.corev2.extension.setThreadingValue
import com.rallemex.corev2.extension.toLiveData
import com.rallemex.corev2.ui.CSViewModel

import unnamed.LiveDataHolder

class OrderMessagesViewModel(
    private val messagesUseCase: OrderMessagesGetUseCase
) : CSViewModel() {

    val pageState = ViewModelState()

    private val stateLiveData: LiveDataHolder<ViewState> = LiveDataHolder(ViewState())
    val state = stateLiveData.toLiveData()

    private var currentPage = 0

    fun loadPage(page: Int = 1) = pageState.run {
        // With currentPage at 2, loadPage(1) and loadPage(2) do nothing, and loadPage(3) fetches.
        if (hasNextPage && currentPage < page) {
            attach(
                messagesUseCase.execute(OrderMessagesGetUseCase.Request(page)) { response ->
                    currentPage = page
                    // The holder starts with an empty ViewState, so a value is present here.
                    // isSuccess becomes false only when the combined list is still empty.
                    val messagesState = stateLiveData.value!!
                    val messages = messagesState.messages
                            .plus(response.result.getChatDetails().orEmpty())
                    stateLiveData.setThreadingValue(
                        messagesState.copy(
                            messages = messages,
                            noDataMessage = response.result.getMessageText(),
                            noDataBtnText = response.result.getNoDataText(),
                            isSuccess = messages.isNotEmpty()
                        )
                    )
                    hasNextPage = response.result.hasNextPage
                }
            )
        }
    }

    data class ViewModelState(
        var hasNextPage: Boolean = true
    )

    data class ViewState(
        val messages: List<Any?> = emptyList(),
        val noDataMessage: String = "",
        val noDataBtnText: String = "",
        val isSuccess: Boolean = true
    )
}
