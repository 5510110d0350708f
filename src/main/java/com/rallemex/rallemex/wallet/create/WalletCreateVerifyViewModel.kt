/*
 * Finishes wallet creation after an SMS step: verifyCode checks the entered code against the pair
 * id held in createResult, saves the returned user's cart and publishes the server message, while
 * createWallet sends a creation request for the same pair id and signals created.
 */
package com.rallemex.rallemex.wallet.create

import com.rallemex.rallemex.network.usecases.wallet.WalletCreateUseCase
import com.rallemex.rallemex.network.usecases.wallet.WalletCreateVerifyUseCase
import com.rallemex.corev2.extension.setThreadingValue
import com.rallemex.corev2.extension.toSingleEvent
import com.rallemex.corev2.ui.CSViewModel
import unnamed.CartUtils
import unnamed.CreateResultWrapper
import unnamed.InvoiceInfoMapper
import androidx.lifecycle.MutableLiveData as MutableLiveValue

class WalletCreateVerifyViewModel(
    private val createVerifyUseCase: WalletCreateVerifyUseCase,
    private val createWalletCreateUseCase: WalletCreateUseCase
) : CSViewModel() {

    private val verifyMessageSource = MutableLiveValue<String>()
    val verifyMessage = verifyMessageSource.toSingleEvent()

    private val createdSource = MutableLiveValue<Boolean>()
    val created = createdSource.toSingleEvent()

    /**
     * Must be set before verifyCode or createWallet; until then, or while its response or pairId
     * is null, both send an empty pair id.
     */
    var createResult: CreateResultWrapper? = null
    fun getCurrentCode() = createResult?.response?.pairId ?: ""

    fun createWallet() {
        val request = WalletCreateUseCase.Request(getCurrentCode(), true)
        attach(createWalletCreateUseCase.execute(request) {
            createdSource.setThreadingValue(true)
        })
    }

    fun verifyCode(code: String) {
        val request = WalletCreateVerifyUseCase.Request(code, getCurrentCode())
        attach(createVerifyUseCase.execute(request) {
            // A null user passes null to CartUtils.save.
            CartUtils.save(it.user?.let { InvoiceInfoMapper.from(it) })
            verifyMessageSource.setThreadingValue(it.response.message)
        })
    }
}
