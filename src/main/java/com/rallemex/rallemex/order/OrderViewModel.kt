package com.rallemex.rallemex.order

import com.rallemex.rallemex.order.reminder.ReminderIssueUiModel
import com.rallemex.corev2.extension.isTrue
import com.rallemex.corev2.extension.setThreadingValue
import com.rallemex.corev2.extension.toLiveData
import com.rallemex.corev2.extension.toSingleEvent
import com.seltavel.codex.apis.Api
import com.seltavel.codex.models.CreateLorroVoIssueRequest
import com.seltavel.codex.models.SegmentOrderType
import com.seltavel.codex.models.WalletRefundType
import com.seltavel.codex.models.order.LorroVoIssueButtonType
import com.seltavel.codex.models.order.WalletRefundSuccessModel
import com.seltavel.network.BaseMessage
import com.rallemex.shared.managers.AnalyticsManager
import unnamed.BaseViewModel
import unnamed.LiveDataHolder
import unnamed.MutableSource
import unnamed.ResultStatus
import unnamed.await

/**
 * Handles cancel, reserve and reminder-issue flows for an order item. Cancel and loading results
 * are exposed as single events.
 */
class OrderViewModel(private var api: Api, private val analyticsManager: AnalyticsManager): BaseViewModel() {

    //------------ CANCEL RELATED -----------//
    val messageLiveData = LiveDataHolder<String>()

    //------------LIVE DATA DECLARATIONS FOR REMINDER ISSUE----------//
    private val reminderSource = MutableSource<ReminderIssueUiModel>()
    val reminderLiveData = reminderSource.toLiveData()

    //------------LIVE DATA FOR CANCEL----------//
    private val cancelSource = LiveDataHolder<WalletRefundSuccessModel>()
    val cancelEvent = cancelSource.toSingleEvent()

    //-------------LIVE DATA FOR LOADING----------//
    private val loadingSource = LiveDataHolder<Pair<Boolean, Boolean>>()
    val loadingEvent = loadingSource.toSingleEvent()

    /**
     * Cancel Order
     * @param orderProductToken: the token of the ordered product that is going to be canceled
     * @param customerToken: the token of the customer
     * @param reason: the selected reason id
     */
    fun cancelOrder(orderToken: String, orderProductToken: String, customerToken: String, reason: Int?, count: Int, refundAmount: Double?, refundCurrency: String?, walletRefundType: WalletRefundType) {
        // The refund type is sent as its ordinal, so the WalletRefundType constant order matters.
        val call = api.customerCancelOrderPost(orderProductToken, customerToken, reason, walletRefundType.ordinal)
        call(call, true) { response ->
            // Tracks the cancellation with the analytic values of the order
            analyticsManager.run {
                // toString() on a null value yields the text "null", so a missing analytic model
                // sends "null" for orderId and city.
                val orderId = response.analyticModel?.orderId.toString()
                val city = response.analyticModel?.city.toString()
                val totalSpending = response.analyticModel?.totalSpending.orEmpty()
                trackCancel(orderId, city, totalSpending, count, refundAmount, refundCurrency)
            }

            // A successful wallet refund publishes its model, otherwise the response message is published
            if (response.walletRefundSuccessModel?.isSuccess.isTrue()) {
                // The !! relies on isTrue() being false when walletRefundSuccessModel is null.
                cancelSource.setThreadingValue(response.walletRefundSuccessModel!!)
            } else {
                messageLiveData.postValue(response.message.orEmpty())
            }
            // The segment lookup runs without the loading flag. Its failures are ignored and do
            // not affect the cancel result already published.
            launchAsync(false) {
                // Tracks the post-sale segment of the cancelled product
                val result = api.getSegmentPostSale(orderToken, orderProductToken, SegmentOrderType.PRODUCT_CANCELLED.value).await()
                when (result.status) {
                    ResultStatus.SUCCESS -> {
                        analyticsManager.trackCancelSegment(result.data!!.postSale!!)
                    }
                    else -> {}
                }
            }

            // Cancel is the only flow that publishes loading with true as the second value. The
            // reminder and reserve flows use the default false.
            setLoading(true)
        }
    }

    /**
     * Checks whether a reminder issue can be created for the order item. For delayed or ready-for-cargo items
     * the reminder issue is created directly, otherwise a reminder UI model is published.
     * @param orderItemToken : token of the checked order item
     * @param buttonType: reminder button type ordinal, sent as -1 when null
     * @param orderToken: token of the order, passed on to the reminder UI model
     */
    fun checkReminderIssue(orderItemToken: String, buttonType: Int?, orderToken: String?) {
        launchAsync(true) {
            // A null button type is sent as -1.
            val call = api.checkLorroVoIssue(orderItemToken, buttonType ?: -1).await()
            // buttonType is compared with ordinals, so callers must pass an
            // LorroVoIssueButtonType ordinal. Reordering that enum changes which types count
            // as cargo-ready.
            val isCargoReady =
                buttonType == LorroVoIssueButtonType.DelayedCargo.ordinal || buttonType == LorroVoIssueButtonType.ReadyForCargo.ordinal
            when (call.status) {
                ResultStatus.SUCCESS -> {
                    setLoading()
                    val checkLorroVoResponse = call.data
                    // Only an explicit hasReminderIssue == false allows a new reminder. A null
                    // response or null flag falls through to the message-only model below.
                    if (checkLorroVoResponse != null && checkLorroVoResponse.hasReminderIssue == false) {
                        // The !! holds because isCargoReady is true only when buttonType equalled
                        // one of the two ordinals, so it cannot be null here.
                        if (isCargoReady) createReminderIssue(orderItemToken, buttonType!!)
                        else {
                            trackAction("siparishizlandir")

                            reminderSource.setValue(
                                ReminderIssueUiModel(
                                    checkLorroVoResponse.message.orEmpty(),
                                    true,
                                    orderItemToken,
                                    buttonType,
                                    orderToken
                                )
                            )
                        }
                    } else {
                        // This covers an existing reminder or a missing response. Only the message
                        // is shown, with the flag false and no tokens.
                        reminderSource.setValue(
                            ReminderIssueUiModel(
                                checkLorroVoResponse?.message.orEmpty(), false
                            )
                        )
                    }
                }
                // Only ERROR shows something, and only when a message exists. Other statuses do
                // nothing.
                ResultStatus.ERROR -> {
                    call.message?.let { showError(it) }
                }
                else -> {}
            }
        }
    }

    fun createReminderIssue(orderItemToken: String, reminderType: Int) {
        launchAsync(true) {
            trackAction("gecikmeyibildir")

            val delayedCargoRequest = CreateLorroVoIssueRequest(orderItemToken, reminderType)
            val callDelay = api.createLorroVoIssue(delayedCargoRequest).await()
            when (callDelay.status) {
                ResultStatus.SUCCESS -> {
                    setLoading()
                    val checkCreateReminderResponse = callDelay.data
                    if (checkCreateReminderResponse != null && checkCreateReminderResponse.isSuccess) {
                        reminderSource.setValue(
                            ReminderIssueUiModel(
                                checkCreateReminderResponse.message.orEmpty(), false
                            )
                        )

                    } else
                        showError(BaseMessage().apply { setMessage(checkCreateReminderResponse?.message) })
                }
                ResultStatus.ERROR -> {
                    callDelay.message?.let { showError(it) }
                }
                else -> {}
            }
        }
    }

    /**
     * Reserve Order
     * @param orderProductToken: the token of the ordered product
     * @param customerToken: the token of the customer
     */
    fun reserveOrder(orderProductToken: String , customerToken: String){
        val call = api.customerReserveOrderPost(orderProductToken, customerToken)

        call(call, true) { response ->
            messageLiveData.postValue( response.message.orEmpty())
            setLoading()
        }
    }

    /**
     * Tracks the given action as a click event in analytics
     */
    fun trackAction(action: String) {
        analyticsManager.trackEvent("siparishatirlatma", action, "click")
    }

    /**
     * Publishes the loading state
     */
    fun setLoading(loading: Boolean = false) {
        // The first value of the pair is always true. Only the second varies, defaulting to false.
        loadingSource.setValue(true to loading)
    }
}
