package app.wallet

import androidx.lifecycle.MutableLiveData
import app.base2.DisposableViewModel
import com.rallemex.corev2.extension.toSingleEvent
import com.rallemex.rallemex.network.usecases.wallet.WalletCreateUseCase
import com.rallemex.rallemex.network.usecases.wallet.WalletCreateVerifyUseCase

class WalletCreateVerifyViewModel(
    private val walletCreateVerifyUseCase: WalletCreateVerifyUseCase,
    private val walletCreateUseCase: WalletCreateUseCase
) : DisposableViewModel() {

    /**
     * Stays null until assigned, so every reader has to handle null.
     */
    var args: WalletCreateVerifyFragmentArgs? = null

    /**
     * Verify and create results use separate private sources, each exposed only as event live
     * data, so the two never share a stream.
     */
    private val verifyLiveData = MutableLiveData<Any>()
    val verifyState = verifyLiveData.toSingleEvent()

    private val createLiveData = MutableLiveData<Any>()
    val createState = createLiveData.toSingleEvent()

}
