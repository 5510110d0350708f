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
    private val verifyLiveData = MutableLiveData<String>()
    val verifyState = verifyLiveData.toSingleEvent()

    private val createLiveData = MutableLiveData<Boolean>()
    val createState = createLiveData.toSingleEvent()

    private val phoneNumber: String
        get() = args?.walletCreateResponse?.phoneNumber.orEmpty()

    /**
     * Sends the entered code for the number the code was sent to; the verified wallet's
     * information text comes back in verifyState.
     */
    fun smsVerify(code: String) {
        trackDisposable(
            walletCreateVerifyUseCase.execute(WalletCreateVerifyUseCase.Request(code, phoneNumber)) {
                verifyLiveData.value = it.response.informationText
            }
        )
    }

    /**
     * Asks for a new code for the same number (the contract was accepted on the create screen);
     * createState tells the screen to restart its timer.
     */
    fun resend() {
        trackDisposable(
            walletCreateUseCase.execute(WalletCreateUseCase.Request(phoneNumber, true)) {
                createLiveData.value = true
            }
        )
    }

}
