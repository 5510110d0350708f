/*
 * Holds the state of an order detail screen and starts its network calls. Each load hands a use
 * case an OrderDetailConsumer and registers the returned disposable with addDisposable. The
 * consumer writes results into the mutable LiveData fields here, and the screen observes each one
 * through its distinctUntilChanged counterpart. handleOrder turns a loaded order into either a
 * phone verification action or a new detail state, and may also queue a reminder sheet and a
 * rate-us prompt. selectedOrderItem and refreshRequested are plain mutable fields written from
 * outside this class.
 */
package app.orderdetail

import androidx.lifecycle.MutableLiveData
import app.base2.DisposableViewModel
import app.coupon.mapper.CouponInputMapper
import app.local.LocalStorage
import app.model6.CustomerOrders
import app.model6.OrderDetail2ViewState
import app.model6.OrderItem
import app.model6.RefundLinkModel
import app.order2.HideOrderRequest
import app.refund.IssueDialogData
import app.ui3.distinctUntilChanged
import app.ui3.setOrPostValue
import com.rallemex.rallemex.network.AppBehaviour
import com.rallemex.rallemex.network.model.RateUsPages
import com.rallemex.rallemex.network.usecases.contents.CustomerContractUseCase
import com.rallemex.rallemex.network.usecases.order.EasyRefundUseCase
import com.rallemex.rallemex.network.usecases.order.GetOrderGuestUseCase
import com.rallemex.rallemex.network.usecases.order.OrderDetailUseCase2
import com.rallemex.rallemex.network.usecases.order.OrderHideUseCase
import com.rallemex.rallemex.network.usecases.order.LorroVoIssueGetUseCase
import com.rallemex.rallemex.network.usecases.order.LorroVoIssuePostUseCase
import com.rallemex.rallemex.network.usecases.order.VideoCardUseCase
import com.rallemex.data.local.LocalKeys
import com.rallemex.shared.managers.AnalyticsManager

class OrderDetailViewModel(
    val orderDetailUseCase: OrderDetailUseCase2,
    val customerContractUseCase: CustomerContractUseCase,
    val orderHideUseCase: OrderHideUseCase,
    val getOrderGuestUseCase: GetOrderGuestUseCase,
    val videoCardUseCase: VideoCardUseCase,
    val lorroVoIssueGetUseCase: LorroVoIssueGetUseCase,
    val lorroVoIssuePostUseCase: LorroVoIssuePostUseCase,
    val easyRefundUseCase: EasyRefundUseCase,
    val localRepo: LocalStorage,
    val analyticsManager: AnalyticsManager,
    val mapper: CouponInputMapper,
    val appBehavior: AppBehaviour,
) : DisposableViewModel() {

    /**
     * Set only by handleOrder; hideOrder reads the ids from it.
     */
    val detailLiveData = MutableLiveData<OrderDetail2ViewState>()
    val detailState = detailLiveData.distinctUntilChanged()

    val faqLiveData = MutableLiveData<Any?>()
    val faqState = faqLiveData.distinctUntilChanged()

    val videoCardLiveData = MutableLiveData<String?>()
    val videoCardState = videoCardLiveData.distinctUntilChanged()

    val contractLiveData = MutableLiveData<Any?>()
    val contractState = contractLiveData.distinctUntilChanged()

    val hideLiveData = MutableLiveData<Any?>()
    val hideState = hideLiveData.distinctUntilChanged()

    val refundResultLiveData = MutableLiveData<IssueDialogData>()
    val refundResultState = refundResultLiveData.distinctUntilChanged()

    val easyRefundLiveData = MutableLiveData<RefundLinkModel>()
    val easyRefundState = easyRefundLiveData.distinctUntilChanged()

    val reminderIssueLiveData = MutableLiveData<String>()
    val reminderIssueState = reminderIssueLiveData.distinctUntilChanged()

    /**
     * Carries one-off screen actions, either a phone verification dialog or a reminder sheet.
     */
    val phoneVerificationLiveData = MutableLiveData<OrderDetailAction>()
    val phoneVerificationState = phoneVerificationLiveData.distinctUntilChanged()

    /**
     * Read by the fragment's handlers when a video result, an order action or a camera result
     * arrives; nothing in this class sets it.
     */
    var selectedOrderItem: OrderItem? = null
    /**
     * Set by the hide response, by the reload callback and before the order sheet opens; nothing
     * in this class reads it.
     */
    var refreshRequested = false

    fun handleOrder(orders: CustomerOrders) {
        val smsVerificationRequired = orders.isSmsVerificationRequiredAlt

        // When verification is required, only that action is published and the method returns
        // before mapping, so the detail state keeps its previous value.
        if (smsVerificationRequired) {
            phoneVerificationLiveData.setOrPostValue(
                ShowPhoneVerificationDialog(
                    phone = orders.orderAlt.sender?.phone ?: "",
                    customerIdHashed = orders.orderAlt.customerIdHashed,
                    orderNoHashed = orders.orderAlt.orderIdHashed
                )
            )
            return
        }

        // A reminder is offered once per order: the first time, the hashed order number is added
        // to the stored list (for example, stored [A] with order B becomes [A, B]), and B is
        // skipped on later loads.
        val reminderItem = orders.orderAlt.availableReminderItem
        if (reminderItem != null) {
            val orderNoHashed = orders.orderAlt.orderIdHashed
            if (!getGiftDiaryShownOrders().contains(orderNoHashed)) {
                val shownOrderNoHashed = orders.orderAlt.orderIdHashed
                val list = getGiftDiaryShownOrders().toMutableList()
                list.add(shownOrderNoHashed)

                localRepo.putList(String::class.java, LocalKeys.ORDER_DETAIL_GIFT_DIARY_SHOWN_ORDERS, list)

                // The reminder sheet only shows when no other action is pending
                if (phoneVerificationLiveData.getValue() == null) {
                    // The order is recorded as shown even when a pending action keeps this sheet
                    // from being published.
                    phoneVerificationLiveData.setOrPostValue(ShowReminderSheet(reminderItem))
                }
            }
        }

        if (orders.isShowRateUsPopupAlt) {
            // The rate-us prompt does not stop the detail state below from being set.
            appBehavior.appRatingBar.accept(RateUsPages.OrderDetail)
        }

        val state = mapper.map(orders)
        // setValue requires the main thread, unlike the setOrPostValue calls above.
        detailLiveData.setValue(state)
    }

    /** Loads the order by its id; the answer goes through handleOrder. */
    fun loadOrderDetail(orderId: String) {
        addDisposable(orderDetailUseCase.execute(OrderDetailUseCase2.Request(orderId), OrderDetailConsumer(this, 0)))
    }

    /** Loads a guest's order by its hashed number and customer token. */
    fun loadGuestOrder(orderNumber: String?, token: String?) {
        // Type 2 sends the guest order to the same handleOrder as a normal load.
        addDisposable(getOrderGuestUseCase.execute(GetOrderGuestUseCase.Request(orderNumber, token), OrderDetailConsumer(this, 2)))
    }

    /** Hides the shown order; without a loaded state there is nothing to hide. */
    fun hideOrder() {
        val state = detailLiveData.value ?: return
        // The hashed order and customer ids come from the last state set by handleOrder.
        addDisposable(orderHideUseCase.execute(HideOrderRequest(state.orderHashedId, state.customerHashId), OrderDetailConsumer(this, 3)))
    }

    fun getGiftDiaryShownOrders(): List<String> {
        // Any Throwable raised by the read yields null, and so an empty list, instead of an
        // exception.
        val shownOrders = try {
            localRepo.get(List::class, LocalKeys.ORDER_DETAIL_GIFT_DIARY_SHOWN_ORDERS)
        } catch (e: Throwable) {
            null
        }
        // The stored list is cast to strings without a check, and null becomes an empty list.
        return shownOrders as List<String>? ?: emptyList()
    }
}
