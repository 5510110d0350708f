/*
 * Wallet view model that runs the withdraw use case as soon as it is built and keeps the
 * subscription for disposal.
 */
package app.wallet2

import androidx.lifecycle.MutableLiveData
import app.base2.DisposableViewModel
import com.rallemex.rallemex.network.usecases.wallet.WalletGetWithDrawDetailsUseCase
import com.rallemex.rallemex.network.usecases.wallet.WalletGetWithDrawUseCase
import com.rallemex.rallemex.network.usecases.wallet.WalletPostWithDrawUseCase

import livedata.asEventStream
import usecase.NoParams

class WalletViewModel(
    getWithDrawUseCase: WalletGetWithDrawUseCase,
    val getWithDrawDetailsUseCase: WalletGetWithDrawDetailsUseCase,
    val postWithdrawUseCase: WalletPostWithDrawUseCase
) : DisposableViewModel() {

    // Current wallet screen state, starting empty.
    val _balanceData = MutableLiveData(
        WalletUiState("", "", "", emptyList(), emptyList())
    )
    /**
     * Same object as _balanceData, not a copy.
     */
    val balanceStateView = _balanceData

    // One-off UI events.
    val _messageView = MutableLiveData<Any?>()
    val messageFlow = _messageView.asEventStream()

    init {
        // getWithDrawUseCase is only a constructor parameter, so it is used here and not kept;
        // results go to WalletRefundConsumer with this model.
        trackDisposable(
            getWithDrawUseCase.execute(NoParams, WalletRefundConsumer(this, 0))
        )
    }
}
