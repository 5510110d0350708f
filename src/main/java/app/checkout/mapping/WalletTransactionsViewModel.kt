/*
 * Pages through wallet transactions: loadNextPage runs the use case for nextPage and tracks its
 * subscription, and results come back through CallbackDispatcher. onAction maps screen effects to
 * a refresh event, a next-page load, or a retry.
 */
package app.checkout.mapping

import androidx.lifecycle.MutableLiveData
import app.base2.DisposableViewModel
import app.inject.CallbackDispatcher
import app.ui3.distinctUntilChanged
import com.rallemex.rallemex.network.usecases.wallet.WalletTransactionsGetUseCase

class WalletTransactionsViewModel(
    val transactionsUseCase: WalletTransactionsGetUseCase
) : DisposableViewModel() {

    val transactionsState = MutableLiveData(TransactionsState(null))

    val transactionsStateFlow = transactionsState

    val eventState = MutableLiveData<ResultAction>()
    val events = eventState.distinctUntilChanged()

    var currentPage = 0

    var totalPages = 0

    var nextPage = 1

    fun loadNextPage() {
        // Handle first page loading.
        if (nextPage != 1) {
            // Past the first page, loading stops once currentPage reaches totalPages. For example,
            // currentPage 3 and totalPages 3 returns without a request.
            if (currentPage >= totalPages) {
                return
            }
        }

        trackDisposable(transactionsUseCase.execute(nextPage, CallbackDispatcher(26, this)))
    }

    fun onAction(action: WalletEffect) {
        when (action) {
            is RefreshAction -> {
               eventState.setValue(ResultAction)
            }
            is LoadMoreAction -> {
                loadNextPage()
            }
            is ErrorAction -> {
                // Retries only when no response has arrived yet, so an error while paging leaves
                // the shown list alone.
                if (transactionsState.value?.transactionsResponse == null) {
                    loadNextPage()
                }
            }
        }
    }
}
