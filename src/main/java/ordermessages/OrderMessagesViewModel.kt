/*
 * Loads order messages page by page and publishes the list through LiveData as a ViewState.
 * loadMessages skips the request once the last response reported no next page, or when that page
 * or a later one has already loaded; on a response it records the page and either replaces the
 * list (page 1) or appends to it.
 */
package ordermessages

import androidx.lifecycle.MutableLiveData
import app.base2.DisposableViewModel
import com.rallemex.rallemex.network.usecases.customer.OrderMessagesGetUseCase

class OrderMessagesViewModel(
    private val messagesUseCase : OrderMessagesGetUseCase
) : DisposableViewModel() {

    /**
     * Starts with hasNextPage true so the first call can load.
     */
    private val gate = ViewModelState().apply { hasNextPage = true }
    private var currentPage = 0


    private val viewStateLiveData = MutableLiveData(ViewState(listOf(), "", "", true))
    val viewState = viewStateLiveData

    fun loadMessages(page: Int) {
        // Example: after page 2 has loaded, loadMessages(2) and loadMessages(1) return at once
        // while loadMessages(3) fetches.
        if (!gate.hasNextPage || currentPage >= page) return

        addDisposable(messagesUseCase.execute(OrderMessagesGetUseCase.Request(page)) { response ->
            val messages = response.result
            gate.hasNextPage = messages.hasNextPageFlag()
            currentPage = page
            // A later page adds its messages below the ones already shown.
            val shown = if (page > 1) viewStateLiveData.value?.messages.orEmpty() else listOf()
            viewStateLiveData.postValue(
                ViewState(shown + messages.getChatDetails().orEmpty(), messages.getMessageText(), messages.getNoDataText(), messages.isSuccessful())
            )
        })

    }
}
