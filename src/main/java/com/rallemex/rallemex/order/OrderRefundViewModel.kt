package com.rallemex.rallemex.order

import com.seltavel.codex.apis.Api
import com.seltavel.codex.models.OrderRefundMessage
import com.seltavel.codex.models.OrderRefundRequest
import com.seltavel.codex.models.OrderRefundResponse
import com.seltavel.codex.models.SegmentOrderType
import com.seltavel.codex.models.WalletRefundType
import com.seltavel.network.BaseMessage
import com.rallemex.shared.managers.AnalyticsManager
import unnamed.BaseViewModel
import unnamed.LiveDataHolder
import unnamed.ResultStatus
import unnamed.await

class OrderRefundViewModel(private val api: Api, private val analyticsManager: AnalyticsManager) : BaseViewModel() {
    val refundLiveData = LiveDataHolder<OrderRefundResponse>()
    val refundMessageLiveData = LiveDataHolder<OrderRefundMessage>()
    val errorLiveData = LiveDataHolder<BaseMessage?>()


    /**
     * Get Order Refund
     * @param orderProductToken : the token of the ordered product
     * @param customerToken: the token of the customer
     */
    fun fetchOrderRefund(orderProductToken: String, customerToken: String) {
        launchAsync(true) {
            val result = api.orderRefundGet(orderProductToken, customerToken).await()
            when(result.status) {
                ResultStatus.SUCCESS -> {
                    refundLiveData.postValue(result.data!!.refundInfo)
                }
                else -> {
                    // Any non-success status posts the result message, which may be null.
                    errorLiveData.postValue(result.message)
                }
            }
        }
    }

    /**
     * Creates an order refund for customer
     * @param orderProductToken: the token of the ordered product
     * @param orderToken: the token of the order
     * @param customerToken: the token of the customer
     * @param reason: the selected reason id
     * @param count: requested item count for an order product
     * @param additionalInformation: additional reason text passed in the request
     */
    fun submitOrderRefund(orderProductToken: String, orderToken: String, customerToken: String, reason: Int, count: Int, additionalInformation: String?, refundAmount: Int?, refundCurrency: Double?, refundRate: String?, walletRefundType: WalletRefundType) {
        launchAsync(true) {
            // walletRefundType is sent as its ordinal, so reordering the WalletRefundType
            // constants changes the value the server receives.
            val result = api.orderRefundPost(OrderRefundRequest(orderProductToken, customerToken, reason, count, additionalInformation, walletRefundType.ordinal)).await()
            when(result.status) {
                ResultStatus.SUCCESS -> {
                    // Analytics uses the caller-supplied refund values, not values from the
                    // response, and runs only on success.
                    analyticsManager.trackWalletRefund(refundAmount, refundCurrency, refundRate)
                    refundMessageLiveData.postValue(result.data!!)
                    // The post-sale segment is loaded only after the refund is accepted and its
                    // message posted. A failure here is dropped and never reaches errorLiveData.
                    loadPostSaleSegment(orderToken, orderProductToken)
                }
                else -> {
                    errorLiveData.postValue(result.message)
                }
            }
        }
    }

    /**
     * Loads the post-sale segment of the returned product and tracks it
     *
     * @param orderToken : order identifier token
     */
    private fun loadPostSaleSegment(orderToken: String, productToken: String) {
        launchAsync(true) {
            val result = api.getSegmentPostSale(orderToken, productToken, SegmentOrderType.PRODUCT_RETURNED.value).await()
            when(result.status) {
                ResultStatus.SUCCESS -> {
                    // Only a successful lookup is tracked. Other statuses are ignored, so segment
                    // tracking never shows an error.
                    analyticsManager.trackRefundSegment(result.data!!.postSale!!)
                }
                else -> {}
            }
        }
    }
}
