/*
 * Loads the wallet's transaction history one page at a time and fetches tracking data for a single
 * order, publishing each successful response through a single-event wrapper. Failed calls go to
 * showError and publish nothing. The paging state in page, loadedCount and totalCount changes only
 * after a successful page, so repeated loadTransactions calls walk forward through the pages until
 * the loaded count reaches the server's total.
 */
package com.rallemex.rallemex.wallet.mywallet

import com.rallemex.corev2.extension.toSingleEvent
import com.seltavel.codex.apis.Api
import com.seltavel.codex.models.OrderTrackingRequest
import com.seltavel.codex.models.WalletTransactionsResponse
import com.seltavel.codex.models.order.OrdersModel
import unnamed.BaseViewModel
import unnamed.LiveDataHolder
import unnamed.ResultStatus
import unnamed.SharedPrefHelper
import unnamed.awaitResult

class WalletSummaryViewModel(
    private val api: Api,
    private val spHelper: SharedPrefHelper
) : BaseViewModel() {

    private val transactionsData = LiveDataHolder<WalletTransactionsResponse>()
    /**
     * Only the event wrapper is public; the holder stays private, so values are set only by this
     * view model.
     */
    val transactionsEventLiveData = transactionsData.toSingleEvent()

    private val orderTrackingData = LiveDataHolder<OrdersModel>()
    val orderTrackingEventLiveData = orderTrackingData.toSingleEvent()

    /**
     * For example, with totalRecordCount 25 and pages of 10: after pages 1, 2 and 3, loadedCount
     * is 10, 20, then 25, and the next call returns early because 25 >= 25.
     */
    private var loadedCount: Int = 0
    private var totalCount: Int = 0
    private var page = 1

    fun loadTransactions() {
        // Later pages are only requested while not everything has been loaded yet
        if (page != 1 && loadedCount >= totalCount) {
            return
        }
        // The flag passed to launchAsync is true only for the first page.
        launchAsync(page == 1) {
            val result = api.getWalletTransactions(page).awaitResult()
            if (result.status == ResultStatus.SUCCESS) {
                result.data!!.apply {
                    // totalCount is overwritten by each response, while loadedCount sums the sizes
                    // of all pages received so far.
                    totalCount = this.totalRecordCount
                    loadedCount += this.items.size

                    transactionsData.value = this
                }

                // page advances only on success, so after a failure the next call asks for the
                // same page again.
                page += 1
            } else {
                showError(result.message)
            }
        }
    }

    fun trackOrder(orderId: Int) {
        // The request is built from the stored token and the order number as text before the
        // coroutine starts.
        val request = OrderTrackingRequest()
        request.setCustomerInfo(spHelper.token())
        request.setOrderNumber(orderId.toString())
        // A failed tracking call shows an error and nothing is posted.
        launchAsync(true) {
            val call = api.customerOrderTrackingPost(request)
            val correlationResult = call.awaitResult()
            if (correlationResult.status == ResultStatus.SUCCESS) {
                correlationResult.data!!.also {
                    // The whole OrdersModel from a successful call is published as a single event.
                    orderTrackingData.value = it
                }
            } else {
                showError(correlationResult.message)
            }

        }
    }

}
