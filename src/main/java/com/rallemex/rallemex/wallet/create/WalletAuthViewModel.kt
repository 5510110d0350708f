/*
 * Creates a wallet for a phone number and, once creation no longer waits on SMS, refreshes
 * customer state before reporting success; it also fetches the customer's contract id. Both flows
 * run in launchAsync, read API results with await, and report failures through error or showError.
 */
package com.rallemex.rallemex.wallet.create

import androidx.lifecycle.LiveData
import com.rallemex.rallemex.network.AppBehaviour
import com.rallemex.corev2.extension.isTrue
import com.rallemex.corev2.extension.toLiveData
import com.seltavel.codex.apis.Api
import com.seltavel.codex.models.WalletCreateRequest
import com.seltavel.codex.models.WalletCreateResponse
import com.seltavel.codex.models.WalletStatus
import com.seltavel.network.BaseMessage
import analytics.Analytics
import unnamed.BaseViewModel
import unnamed.CartUtils
import unnamed.InvoiceInfoMapper
import androidx.lifecycle.MutableLiveData as MutableLiveValue
import unnamed.ResultStatus
import unnamed.WalletCreateResultLiveData
import unnamed.await

class WalletAuthViewModel(
    val api: Api,
    val appBehaviour: AppBehaviour
) : BaseViewModel() {
    private val walletCreateResultSource = WalletCreateResultLiveData<WalletCreateResponse>()
    val walletCreateResult: LiveData<WalletCreateResponse> get() = walletCreateResultSource

    private val contractIdSource = MutableLiveValue<String>()
    val contractId = contractIdSource.toLiveData()

    private val errorSource = MutableLiveValue<BaseMessage>()
    val error: LiveData<BaseMessage> get() = errorSource

    fun createWallet(phoneNumber: String, echeckEnabled: Boolean) {
        launchAsync(this, true) {
            val request = WalletCreateRequest(phoneNumber, echeckEnabled)
            val response = api.postCreateWallet(request).await()
            // A server message is published as an error even when data is also present, so the
            // flow goes on after it.
            response.message?.let {
                errorSource.setValue(it)
            }
            val result = response.data ?: return@launchAsync

            // An SMS verification is still pending, so the customer info is not refreshed yet
            if (result.status == WalletStatus.SMS_SEND.ordinal) {
                walletCreateResultSource.setValue(result)
                return@launchAsync
            }

            // For any other status the customer info is reloaded; if that response has no data,
            // the has-wallet flag is stored as false and CartUtils.save receives null.
            val infoResponse = api.customerInfoGet().await()
            Analytics.getSharedPrefHelper().setCustomerHasWallet(infoResponse.data?.getCustomer()?.isCustomerHasWallet ?: false)
            appBehaviour.getShowCreateOfferLink().accept(infoResponse.data?.getCustomer()?.showCreateOfferLink.isTrue())

            CartUtils.save(infoResponse.data?.let { InvoiceInfoMapper.fromResponse(it) })
            // The result is published last, after the wallet flag, the offer link setting and the
            // cart are stored.
            walletCreateResultSource.setValue(result)
        }
    }

    fun fetchContractId() {
        launchAsync(this, true) {
            val response = api.contentsCustomerContractsGetCh().await()
            // On any non-success status the contract id stays unset and the message goes to
            // showError.
            if (response.status == ResultStatus.SUCCESS) {
                contractIdSource.postValue(response.data!!.contract.id.toString())
            } else showError(response.message)
        }
    }
}
