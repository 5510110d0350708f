/*
 * Backs the order detail screen by running the order use cases and publishing each result into its
 * own private LiveDataHolder, which screens read only through the matching derived event.
 * Registered and guest orders both go through publishOrderDetail, so the mapped view state is the
 * single source of order ids for hideOrder. Two pieces of plain mutable state link calls together:
 * orderChanged is raised by the hide and cancel flows, and selectedOrderItem must be set before
 * updateVideoUploadedPosition can match anything. Each use case call is passed to attach() right
 * after it is started.
 */
package com.rallemex.rallemex.ui.order.detail

import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.mapper.orderdetail.OrderDetail2ViewStateMapper
import com.rallemex.rallemex.network.model.OrderDetail2ViewState
import com.rallemex.rallemex.network.usecases.checkout.SalesContractGetUseCase
import com.rallemex.rallemex.network.usecases.contents.CustomerContractUseCase
import com.rallemex.rallemex.network.usecases.order.CancelRefundUseCase
import com.rallemex.rallemex.network.usecases.order.EasyRefundUseCase
import com.rallemex.rallemex.network.usecases.order.GetOrderGuestUseCase
import com.rallemex.rallemex.network.usecases.order.OrderDetailUseCase2
import com.rallemex.rallemex.network.usecases.order.OrderGuestTrackingUseCase
import com.rallemex.rallemex.network.usecases.order.OrderHideUseCase
import com.rallemex.rallemex.network.usecases.order.LorroVoIssueGetUseCase
import com.rallemex.rallemex.network.usecases.order.LorroVoIssuePostUseCase
import com.rallemex.rallemex.network.usecases.order.VideoCardUseCase
import com.rallemex.rallemex.order.OrderDetailFragment
import com.rallemex.rallemex.order.reminder.ReminderIssueUiModel
import com.rallemex.corev2.extension.isNotNull
import com.rallemex.corev2.extension.setThreadingValue
import com.rallemex.corev2.extension.toSingleEvent
import com.rallemex.corev2.ui.CSViewModel
import com.seltavel.codex.models.CheckLorroVoIssueRequest
import com.seltavel.codex.models.ContractModel
import com.seltavel.codex.models.CreateLorroVoIssueRequest
import com.seltavel.codex.models.CustomersOrdersModel
import com.seltavel.codex.models.OrderDetailAdapterViewType
import com.seltavel.codex.models.OrderItem
import com.seltavel.codex.models.RefundLinkModel
import com.seltavel.codex.models.order.CustomersCancelRefundModel
import com.seltavel.codex.models.order.HideOrderRequest
import java.io.File
import com.rallemex.shared.managers.AnalyticsManager
import unnamed.LiveDataHolder
import unnamed.LocalRepository
import unnamed.NavigationActions

class OrderDetailViewModel2(
    private val orderDetailUseCase2: OrderDetailUseCase2,
    private val customerContractUseCase: CustomerContractUseCase,
    private val orderHideUseCase: OrderHideUseCase,
    private val orderGuestTrackingUseCase: OrderGuestTrackingUseCase,
    private val orderGuestUseCase: GetOrderGuestUseCase,
    private val videoCardUseCase: VideoCardUseCase,
    private val cancelRefundUseCase: CancelRefundUseCase,
    private val lorroVoIssueGetUseCase: LorroVoIssueGetUseCase,
    private val lorroVoIssuePostUseCase: LorroVoIssuePostUseCase,
    private val salesContractGetUseCase: SalesContractGetUseCase,
    private val easyRefundUseCase: EasyRefundUseCase,
    private val localRepo: LocalRepository,
    private val analyticsManager: AnalyticsManager,
    private val mapper: OrderDetail2ViewStateMapper
) : CSViewModel() {

    /**
     * Latest mapped order; hideOrder reads its hashed customer and order ids, so hiding does
     * nothing until a load has published a state.
     */
    private val orderDetailState = LiveDataHolder<OrderDetail2ViewState>()
    val orderDetailStateEvent = orderDetailState.toSingleEvent()


    private val faqs = LiveDataHolder<Any>()
    val faqsEvent = faqs.toSingleEvent()


    private val cancelRefund = LiveDataHolder<CancelRefundUIModel>()
    val cancelRefundEvent = cancelRefund.toSingleEvent()

    private val cancelOrderResult = LiveDataHolder<String>()
    val cancelOrderResultEvent = cancelOrderResult.toSingleEvent()

    private val orderDetailNavigation = LiveDataHolder<Any>()
    val orderDetailNavigationEvent = orderDetailNavigation.toSingleEvent()

    private val videoCardUpload = LiveDataHolder<VideoCardUIModel>()
    val videoCardUploadEvent = videoCardUpload.toSingleEvent()

    private val reminderIssue = LiveDataHolder<ReminderIssueUiModel>()
    val reminderIssueEvent = reminderIssue.toSingleEvent()

    private val contracts = LiveDataHolder<List<ContractModel>>()
    val contractsEvent = contracts.toSingleEvent()

    private val refundLink = LiveDataHolder<RefundLinkModel>()
    val refundLinkEvent = refundLink.toSingleEvent()

    private val reminderMessage = LiveDataHolder<String>()
    val reminderMessageEvent = reminderMessage.toSingleEvent()

    /**
     * Set to true after a successful hide or cancel refund and never reset inside this class;
     * callers read it with isOrderChanged and can clear it with setOrderChanged.
     */
    private var orderChanged = false
    /**
     * The item whose video card the screen is working on; updateVideoUploadedPosition matches list
     * rows against its id.
     */
    private var selectedOrderItem: OrderItem? = null

    fun isOrderChanged() = orderChanged

    fun getSelectedOrderItem() = selectedOrderItem

    fun setSelectedOrderItem(item: OrderItem?) {
        selectedOrderItem = item
    }

    fun setOrderChanged(isChanged: Boolean) {
        orderChanged = isChanged
    }

    fun loadOrderDetail(orderId: String) {
        val request = OrderDetailUseCase2.Request(orderId)
        // The result is passed on without a null check, so this relies on the use case always
        // delivering a model.
        orderDetailUseCase2.execute(request) { response ->
            publishOrderDetail(response!!)
        }.attach()
    }

    fun loadGuestOrder(orderNumber: String?, token: String?) {
        orderGuestUseCase.execute(GetOrderGuestUseCase.Request(orderNumber, token)) {
            publishOrderDetail(it!!)
        }.attach()
    }

    /**
     * Merges the three contract groups into one list in a fixed order: pre-information, then
     * sales, then additional.
     */
    fun loadSalesContracts(customerIdHashed: String?, orderIdHashed: String?) {
        val request = SalesContractGetUseCase.Request(customerIdHashed, orderIdHashed)
        salesContractGetUseCase.execute(request) { response ->
            val models = arrayListOf<ContractModel>()
            if (!response.preInformationContracts.isNullOrEmpty()) {
                models.addAll(response.preInformationContracts ?: emptyList())
            }
            if (!response.salesContracts.isNullOrEmpty()) {
                models.addAll(response.salesContracts ?: emptyList())
            }
            if (!response.additionalContracts.isNullOrEmpty()) {
                models.addAll(response.additionalContracts ?: emptyList())
            }
            // An empty merged list is not published, so observers see no event when every group is
            // null or empty.
            if (models.isNotEmpty()) contracts.value = models
            // Clears isSelected on each merged model; these are the same objects that were just
            // placed in the list.
            models.forEach {
                it.isSelected = false
            }
        }.attach()
    }


    fun loadGuestTracking(customerIdHashed: String, orderItemIdHashed: String) {
        orderGuestTrackingUseCase.execute(
            request = OrderGuestTrackingUseCase.Request(
                encryptedId = customerIdHashed,
                orderItemHashedId = orderItemIdHashed
            )
        ) {
            // Only the first order item is used; a null or empty list means no navigation happens.
            it.orderItems?.getOrNull(0)?.let { orderItem ->
                val arguments = OrderDetailFragment.newInstance(
                    orderItem,
                    it.quickRegister,
                    it.token ?: "",
                    it.orderHashId ?: "",
                    false,
                    it.isGuest,
                    true
                ).arguments
                // Passes the arguments built by OrderDetailFragment.newInstance, with a null token
                // or order hash replaced by an empty string.
                orderDetailNavigation.value = NavigationActions.navigate(R.id.orderDetailFragment, arguments)
            }
        }.attach()
    }

    /**
     * Shared exit for both loaders, so registered and guest orders go through the same mapper.
     */
    fun publishOrderDetail(customersOrdersModel: CustomersOrdersModel) {
        orderDetailState.value = mapper.mapTo(customersOrdersModel)
    }

    fun loadRefundLink() {
        easyRefundUseCase.execute(Unit) {
            refundLink.value = it
        }.attach()
    }

    fun showVideoCard(orderItem: OrderItem) {
        val videoCard = orderItem.videoCard!!
        // The cached local path is keyed by the item's hashed id, and the empty-string default
        // means no cache entry.
        val videoCardPath = localRepo.get(orderItem.orderItemIdHashed, "")
        // A cached video is reused only when all three checks pass. For example, if the flag is
        // true but the file was deleted, the path check fails and the card is fetched again by
        // item id.
        if (videoCard.isVideoUploaded && videoCardPath.isNotEmpty() && File(
                videoCardPath
            ).exists()
        ) {
            // Both branches publish the same UI model shape, so the observer does not need to know
            // whether the path came from the cache or from the use case.
            videoCardUpload.value = VideoCardUIModel(
                videoCardPath,
                orderItem.receiver?.phoneNumber ?: "",
                orderItem.orderItemIdHashed
            )
        } else {
            videoCardUseCase.execute(orderItem.id) {
                videoCardUpload.value = VideoCardUIModel(
                    path = it.path,
                    receiverPhone = orderItem.receiver?.phoneNumber ?: "",
                    orderItemHashedId = orderItem.orderItemIdHashed
                )
            }.attach()
        }
    }

    fun trackVideoCardEligible() {
        analyticsManager.trackEvent("VideoCard", "VideoCard Eklenebilir")
    }

    // Marks every video card of the selected item and returns the position of the last one found.
    fun updateVideoUploadedPosition(
        isVideoUploaded: Boolean,
        orderDetailList: List<OrderDetailAdapterViewType>
    ): Int? {
        // Stays null when no row matches or no item is selected, so callers get null rather than a
        // position.
        var position: Int? = null
        orderDetailList.forEachIndexed { index, orderDetail ->
            if (orderDetail is OrderDetailAdapterViewType.OrderProductVideoCard) {
                val item = selectedOrderItem
                if (item != null && orderDetail.orderItem.id == item.id) {
                    // Changes the row's own OrderItem in place instead of building a new list. For
                    // example, with rows [header, card(id 5), card(id 7)] and item 5 selected,
                    // only row 1 is marked and 1 is returned.
                    orderDetail.orderItem.videoCard?.isVideoUploaded = isVideoUploaded
                    position = index
                }
            }
        }
        return position
    }

    fun hideOrder() {
        // Both ids come from the last published state, and the method returns early if either is
        // missing.
        val customerId = orderDetailState.value?.customerHashId ?: return
        val orderId = orderDetailState.value?.orderHashedId ?: return
        if (orderId.isNotNull() && customerId.isNotNull()) {
            val model = HideOrderRequest(orderId, customerId)
            orderHideUseCase.execute(model = model) {
                orderChanged = true
                // The server message is published through the cancel-order channel, not through a
                // separate hide event.
                cancelOrderResult.value = it.message
            }.attach()
        }
    }

    fun cancelRefund(orderId: String?, orderItemId: String?, buttonType: Int) {
        // Rejects null or empty ids before building the request, so no network call is made for
        // them.
        if (orderId.isNullOrEmpty() || orderItemId.isNullOrEmpty()) return
        val request = CancelRefundUseCase.Request(orderId, orderItemId)
        cancelRefundUseCase.execute(request) {
            orderChanged = true
            // buttonType is passed back unchanged so the observer can tell which button started
            // the cancel.
            cancelRefund.value = CancelRefundUIModel(
                customersCancelRefundModel = it!!,
                buttonType = buttonType
            )
        }.attach()
    }

    /**
     * Checks first whether an issue already exists for this item and tab. Only when none exists
     * does it chain into requestReminderIssue, so a new issue is never posted for a known one.
     */
    fun checkLorroVoIssue(orderItemToken: String, tabIndex: Int, tabName: String?) {
        lorroVoIssueGetUseCase.execute(
            request = CheckLorroVoIssueRequest(orderItemToken, tabIndex)
        ) {
            if (it.hasIssue) {
                // An existing issue goes to the reminderIssue channel, the same one a successful
                // post uses.
                reminderIssue.setThreadingValue(ReminderIssueUiModel(it.message ?: ""))
            } else requestReminderIssue(orderItemToken, tabIndex)
        }.attach()
    }

    private fun requestReminderIssue(
        orderItemToken: String,
        tabIndex: Int
    ) {
        val payload = CreateLorroVoIssueRequest(
            orderItemEncryptedId = orderItemToken,
            tab = tabIndex
        )

        lorroVoIssuePostUseCase.execute(payload) {
            // The analytics event is sent before the result is checked, so both successful and
            // failed posts are tracked.
            trackReminderEvent("gecikmeyibildir")

            if (it.isSuccess) {
                reminderIssue.setThreadingValue(ReminderIssueUiModel(message = it.message ?: ""))
            } else {
                // A failed post goes to reminderMessage instead of reminderIssue, keeping the
                // success and failure UI apart; a null message becomes an empty string.
                reminderMessage.setThreadingValue(it.message ?: "")
            }
        }.attach()
    }

    private fun trackReminderEvent(value: String) {
        analyticsManager.trackEvent("siparishatirlatma", value, "click")
    }

    fun loadCustomerContract() {
        customerContractUseCase.execute(CustomerContractUseCase.Request()) {
            // Only the faq part of the contract response is published.
            faqs.value = it.faq
        }.attach()
    }

    /**
     * Pairs the cancel response with the button code given to cancelRefund.
     */
    data class CancelRefundUIModel(
        val customersCancelRefundModel: CustomersCancelRefundModel,
        val buttonType: Int
    )

    /**
     * Both the cached and the fetched video card paths are delivered in this shape, with an empty
     * receiverPhone when the receiver or their number is missing.
     */
    data class VideoCardUIModel(
        val path: String,
        val receiverPhone: String,
        val orderItemHashedId: String
    )
}
