package app.paging

import com.rallemex.rallemex.network.usecases.customer.ProductMessagesGetUseCase
import io.reactivex.functions.Consumer
import product.messages.ProductMessagesViewModel

/**
 * Receives one loaded page of product messages (kind 3) for [viewModel]: the page becomes the
 * current one, its messages are appended to the shown list and the server's next-page flag is kept.
 */
class PageResultCallback(
    val viewModel: ProductMessagesViewModel,
    val page: Int,
    val kind: Int,
) : Consumer<ProductMessagesGetUseCase.Result> {
    override fun accept(result: ProductMessagesGetUseCase.Result) {
        viewModel.currentPage = page
        val state = viewModel.mutableState.value!!
        // A null page counts as empty, so the list keeps what was loaded before.
        val messages = state.messages + result.result.sellerQuestionsDetailList.orEmpty()
        viewModel.mutableState.value = state.copy(
            messages = messages,
            noDataMessage = result.result.message,
            isSuccess = messages.isNotEmpty(),
            noDataBtnText = result.result.noDataButtonText,
            noNewQuestionsAllowedMessage = result.result.noNewQuestionsAllowedMessage,
        )
        viewModel.paging.hasNextPage = result.result.hasNextPage
    }
}
