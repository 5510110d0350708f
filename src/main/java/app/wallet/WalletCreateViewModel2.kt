/*
 * Turns WalletAction events into use-case requests whose results go to WalletCreateResultConsumer
 * along with this view model. CreateWallet sends the phone number and whether the contract was
 * accepted, and LoadContract sends an empty contract request. Each subscription goes through
 * trackDisposable.
 */
package app.wallet

import androidx.lifecycle.MutableLiveData
import com.rallemex.rallemex.network.usecases.customer.CustomerInfoUseCase
import app.base2.DisposableViewModel
import app.local.LocalStorage
import com.rallemex.corev2.extension.toSingleEvent
import com.rallemex.rallemex.network.AppBehaviour
import com.rallemex.rallemex.network.usecases.contents.CustomerContractUseCase
import com.rallemex.rallemex.network.usecases.wallet.WalletCreateUseCase

class WalletCreateViewModel2(
    private val walletCreateUseCase: WalletCreateUseCase,
    private val customerContractUseCase: CustomerContractUseCase,
    @JvmField val dataSource: CustomerInfoUseCase,
    private val appBehaviour: AppBehaviour,
    private val localRepo: LocalStorage
) : DisposableViewModel() {

    /**
     * This field is public and mutable, so any holder of this view model can post to it. Observers
     * read it through state, a single-event wrapper.
     */
    @JvmField val resultLiveData = MutableLiveData<Any>()
    val state = resultLiveData.toSingleEvent()

    fun handleEvent(e: WalletAction) {

        when(e) {
            is CreateWallet -> {
                val request = WalletCreateUseCase.Request(
                    e.phoneNumber,
                    e.isContractChecked
                )
                val disposable = walletCreateUseCase.execute(
                    request,
                    WalletCreateResultConsumer(this, 0)
                )
                trackDisposable(disposable)
            }
            is LoadContract -> {
                val request = CustomerContractUseCase.ContractRequest()
                val disposable = customerContractUseCase.execute(
                    request,
                    WalletCreateResultConsumer(this, 1)
                )
                trackDisposable(disposable)
            }
        }

    }
}
