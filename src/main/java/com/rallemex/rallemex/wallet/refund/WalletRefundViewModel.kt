/*
 * Drives the wallet withdrawal flow: it fetches withdrawal info as soon as it is created, quotes
 * withdrawal details for a given amount, and submits a withdrawal. Each action awaits its Api call
 * inside launchAsync and posts a successful, non-null result to its own read-only LiveData. The
 * detail query sends its error message to the error LiveData, while the other two pass theirs to
 * showError. Any status other than SUCCESS or ERROR, and any null data or message, leaves every
 * LiveData unchanged.
 */
package com.rallemex.rallemex.wallet.refund

import androidx.lifecycle.LiveData
import com.seltavel.codex.apis.Api
import com.seltavel.codex.models.WalletGetWithDrawResponse
import com.seltavel.codex.models.WalletPostWithDrawResponse
import com.seltavel.codex.models.WalletWithDrawDetailsResponse
import com.seltavel.codex.models.WalletWithDrawRequest
import com.seltavel.network.BaseMessage
import unnamed.BaseViewModel
import unnamed.LiveDataHolder
import unnamed.ResultStatus
import unnamed.awaitResult

class WalletRefundViewModel(private val api: Api) : BaseViewModel() {

    private val withDrawDetailsData = LiveDataHolder<WalletWithDrawDetailsResponse>()
    /**
     * Each private holder is exposed only as read-only LiveData, so observers cannot post values.
     */
    val withDrawDetails: LiveData<WalletWithDrawDetailsResponse> = withDrawDetailsData

    private val withDrawResultData = LiveDataHolder<WalletPostWithDrawResponse>()
    val withDrawResult: LiveData<WalletPostWithDrawResponse> = withDrawResultData

    private val withDrawInfoData = LiveDataHolder<WalletGetWithDrawResponse>()
    val withDrawInfo: LiveData<WalletGetWithDrawResponse> = withDrawInfoData

    private val errorData = LiveDataHolder<BaseMessage>()
    val error: LiveData<BaseMessage> = errorData

    init {
        // The info request starts during construction, so observers can receive withDrawInfo
        // without calling anything first.
        loadWithDrawInfo()
    }

    fun loadWithDrawInfo() {
        launchAsync(true) {
            val call = api.getWalletWithDraw()
            val result = call.awaitResult()
            when (result.status) {
                ResultStatus.SUCCESS -> {
                    result.data?.also {
                        // postValue is used here, as in the other two calls, to publish the result
                        // from the coroutine.
                        withDrawInfoData.postValue(it)
                    }
                }
                ResultStatus.ERROR -> {
                    result.message?.also { showError(it) }
                }
                else -> {}
            }
        }
    }

    fun queryWithDrawDetails(queryAmount: Double?) {
        // This is the only call here that passes false to launchAsync; the info load and the
        // submission pass true.
        launchAsync(false) {
            // A null queryAmount is passed into the request unchanged.
            val request = WalletWithDrawRequest(queryAmount)
            val call = api.getWalletWithDrawDetails(request)
            val result = call.awaitResult()
            when (result.status) {
                ResultStatus.SUCCESS -> result.data?.also {
                    withDrawDetailsData.postValue(it)
                }
                ResultStatus.ERROR -> result.message?.also {
                    // Errors from the quote go to errorData rather than showError, so the screen
                    // must observe error to see them.
                    errorData.postValue(it)
                }
                else -> {}
            }
        }
    }

    fun submitWithDraw(amount: Double?) {
        launchAsync(true) {
            // A null amount is also passed into the request unchanged.
            val withDrawRequest = WalletWithDrawRequest(amount)
            val call = api.postWalletWithDraw(withDrawRequest)
            val result = call.awaitResult()
            when (result.status) {
                ResultStatus.SUCCESS -> result.data?.also {
                    withDrawResultData.postValue(it)
                }
                ResultStatus.ERROR -> result.message?.also {
                    showError(it)
                }
                else -> {}
            }
        }
    }
}
