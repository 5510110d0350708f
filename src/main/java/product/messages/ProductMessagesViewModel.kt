/*
 * When created, it runs the seller-question notification delete use case once. After that,
 * loadMessages requests pages of product messages; each request is tracked as a disposable and
 * answered through a PageResultCallback. state exposes the same LiveData as mutableState, which
 * starts as an empty, successful ViewState.
 */
package product.messages

import androidx.lifecycle.MutableLiveData
import app.base2.DisposableViewModel
import app.callbacks.ResultCallback
import app.paging.PageResultCallback
import com.rallemex.rallemex.network.AppBehaviour
import com.rallemex.rallemex.network.usecases.cytalia.SellerQuestionNotificationDeleteUseCase
import com.rallemex.rallemex.network.usecases.customer.ProductMessagesGetUseCase

class ProductMessagesViewModel(
        sellerQuestionNotificationDeleteUseCase: SellerQuestionNotificationDeleteUseCase,
        val getMessagesUseCase: ProductMessagesGetUseCase,
        val appBehaviour: AppBehaviour
) : DisposableViewModel() {

    /**
     * loadMessages only requests a page above this value, and only while hasNextPage holds. For
     * example, with currentPage 2, loadMessages(2) does nothing and loadMessages(3) fetches.
     */
    var currentPage: Int = 0
    /**
     * Starts as true so that the first page request can go out.
     */
    val paging: ViewModelState = ViewModelState().apply { hasNextPage = true }
    val mutableState = MutableLiveData(
            ViewState(messages = emptyList(), noDataMessage = "", isSuccess = true, noDataBtnText = "", noNewQuestionsAllowedMessage = "")
    )

    val state: MutableLiveData<ViewState> = mutableState

    init {
        val request = Unit
        val consumer = ResultCallback(28, this)
        trackDisposable(sellerQuestionNotificationDeleteUseCase.execute(request, consumer))
    }

    fun loadMessages(page: Int) {
        if (paging.hasNextPage && currentPage < page) {
            val request = ProductMessagesGetUseCase.Request(page)
            val consumer = PageResultCallback(this, page, 3)
            trackDisposable(getMessagesUseCase.execute(request, consumer))
        }
    }
}
