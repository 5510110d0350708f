/*
 * Holds the state behind an order detail screen: one order tracking result, from which it derives
 * an OrderDetailModel with summary lines, product text and status cards. Asynchronous results are
 * published through LiveDataHolder fields. setOrderData must run before most methods, because they
 * dereference orderTracking with !! or read the lateinit orderModel. updateCardMessage,
 * updateReceiver and updateSender change the held result in place and then call rebuildOrderModel,
 * so the model reflects the change. A single-thread scheduler polls a map endpoint at a fixed
 * delay until the response carries a message, and onCleared cancels that polling and shuts the
 * scheduler down.
 */
package com.rallemex.rallemex.order

import android.text.TextUtils
import com.rallemex.rallemex.R
import com.rallemex.rallemex.order.event.OrderProductInfoEvent
import com.rallemex.rallemex.order.model.CVM
import com.rallemex.rallemex.order.model.CustomLineViewModel
import com.rallemex.rallemex.ui.checkout.whereToGo.data.OrderReceiverUpdate
import com.rallemex.corev2.extension.isTrue
import com.seltavel.codex.apis.Api
import com.seltavel.codex.models.DeliveryRequest
import com.seltavel.codex.models.OrderTrackingRequest
import com.seltavel.codex.models.order.ArMessageDetailViewModel
import com.seltavel.codex.models.order.MapDetailView
import com.seltavel.codex.models.order.OrderClap
import com.seltavel.codex.models.order.OrderProductArMessageView
import com.seltavel.codex.models.order.OrderProductCardView
import com.seltavel.codex.models.order.OrderProductCommentUrlView
import com.seltavel.codex.models.order.OrderProductInvoiceView
import com.seltavel.codex.models.order.OrderProductPriceView
import com.seltavel.codex.models.order.OrderProductReceiverView
import com.seltavel.codex.models.order.OrderProductSenderView
import com.seltavel.codex.models.order.OrderProductStatusView
import com.seltavel.codex.models.order.OrderTrackingResultViewModel
import com.seltavel.codex.models.order.QuickRegisterViewModel
import com.seltavel.codex.models.order.WalletTrackingData
import com.google.android.gms.maps.model.LatLng
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit
import unnamed.BaseViewModel
import unnamed.LiveDataHolder
import unnamed.Separators
import unnamed.PriceFormatter
import unnamed.SharedPrefHelper
import kotlin.Pair as SizeF

class OrderDetailViewModel(private val api: Api, private val spHelper: SharedPrefHelper) :
    BaseViewModel() {

    /**
     * Label of a summary line: either a string resource id or literal text. buildSummaryLines uses
     * StringResId for its fixed labels and InfoText for the per-entry labels it reads from h().
     */
    sealed class SummaryItem {
        data class StringResId(val id: Int) : SummaryItem()
        data class InfoText(val infoText: String) : SummaryItem()
    }

    /**
     * Flat snapshot that rebuildOrderModel builds from orderTracking with positional arguments, so
     * adding or reordering a field means changing that constructor call in the same order.
     * updateArMessage replaces it through copy.
     */
    data class OrderDetailModel(
        var trackingNumber: Int,
        var orderNumber: Int,
        var image: String,
        var name: String,
        var email: String,
        var price: OrderProductPriceView,
        var barcode: String?,
        var canMessagingBranch: Boolean?,
        var messagingButtonName: String?,
        var cancelReasonText: String,
        var canReserve: Boolean?,
        var canCancel: Boolean?,
        var canRefund: Boolean?,
        var cancelReasons: List<Any?>?,
        var infoList: List<CustomLineViewModel>,
        var additionalProduct: String,
        var updateInfo: List<CVM>,
        var arMessage: OrderProductArMessageView,
        var orderToken: String,
        var orderProductToken: String,
        var p1Token: String,
        var receiver: OrderProductReceiverView,
        var sender: OrderProductSenderView,
        var comment: OrderProductCommentUrlView?,
        var shipmentUrl: String?,
        var invoiceNew: OrderProductInvoiceView?,
        var status: OrderProductStatusView,
        var map: MapDetailView?,
        var quickRegister: QuickRegisterViewModel?,
        var showReminder: Boolean?,
        var redirectLink: String?,
        var isFranchise: Boolean,
        var isSubscription: Boolean,
        var isClap: Boolean,
        var clap: OrderClap?,
        var walletTrackingData: WalletTrackingData?,
        val showLorroVoIssueButton: Boolean,
        val lorroVoIssueButtonText: String,
        val lorroVoIssueButtonType: Int,
        val quantity: Int
    )

    /**
     * Source for every derived value, null until setOrderData runs. Many methods use !! on it, so
     * calling them earlier throws NullPointerException. loadOrderTracking itself reads p() from
     * it, so the first data must arrive through setOrderData.
     */
    private var orderTracking: OrderTrackingResultViewModel? = null
    private var quickRegister: QuickRegisterViewModel? = null
    private var email: String? = null
    /**
     * Written only by setOrderData; buildTrackingParams sends an empty string while it is null.
     */
    var customerToken: String? = null
        private set
    /**
     * Set to true by requestReload and by the loadDeliveryDate callback; nothing in this class
     * resets it.
     */
    var reloadRequested = false

    /**
     * Reading this before the first rebuildOrderModel throws UninitializedPropertyAccessException;
     * refreshTask and updateArMessage both read it.
     */
    lateinit var orderModel: OrderDetailModel

    /**
     * Pair of two points built by refreshTask from the map response.
     */
    val mapBounds = LiveDataHolder<SizeF<LatLng, LatLng>>()
    /**
     * Re-reads orderTracking on every access, so it is null before data is set and follows later
     * setOrderData calls.
     */
    val customizeItems: List<*>?
        get() = orderTracking?.D()
    val contractItems = LiveDataHolder<ArrayList<Any>>()
    val customerContract = LiveDataHolder<String?>()
    val orderLoaded = LiveDataHolder<Boolean>()
    val mapMessage = LiveDataHolder<String>()
    val deliveryMessage = LiveDataHolder<String?>()

    /**
     * Handle to the current polling job, kept so startAutoRefresh can cancel a previous job and
     * refreshTask can stop the schedule.
     */
    private var scheduledRefresh: ScheduledFuture<*>? = null
    /**
     * One worker thread, so polls never overlap. refreshTask runs here, which is why its results
     * go out through postValue.
     */
    private val scheduler = ScheduledThreadPoolExecutor(1)
    /**
     * Requests map data with orderModel.p1Token, so startAutoRefresh must not run before the first
     * rebuildOrderModel.
     */
    private val refreshTask = Runnable {
        val call = api.googleMapsDirectionsOrderTrackingMapGet(orderModel.p1Token)
        call(call) { result ->
            result?.a()?.let { mapData ->
                // A message instead of a route ends the polling.
                if (mapData.d()) {
                    // Cancelling the future stops every later run of the fixed-delay schedule.
                    scheduledRefresh?.cancel(true)
                    mapMessage.postValue(mapData.b())
                } else if (mapData.a() != null && mapData.c() != null) {
                    mapBounds.postValue(
                        SizeF(
                            LatLng(mapData.a().a().toDouble(), mapData.a().b().toDouble()),
                            LatLng(mapData.c().a().toDouble(), mapData.c().b().toDouble())
                        )
                    )
                }
            }
        }
    }

    /**
     * Returns key/value pairs for tracking. It throws if orderTracking is null, and a null
     * customerToken is sent as "".
     */
    fun buildTrackingParams(): Array<SizeF<String, Any?>> {
        return arrayOf(
            SizeF("CID", customerToken ?: ""),
            SizeF("OID", orderTracking!!.p()),
            SizeF("GROUP_ID", orderTracking!!.t().a())
        )
    }

    /**
     * Sends the two tokens; the callback marks a reload and posts it.a()?.a() when non-empty,
     * otherwise it.b()?.b(), otherwise "". Example: first value "" and second null gives "".
     */
    fun loadDeliveryDate(cToken: String, opToken: String) {
        val postbody = DeliveryRequest(cToken, opToken)
        val call = api.putOrderDeliveryDateInfo(postbody)
        call(call, true) {
            reloadRequested = true
            deliveryMessage.postValue(
                (if (!it.a()?.a().isNullOrEmpty()) it.a()?.a()
                else it.b()?.b())
                    ?: ""
            )
        }
    }

    /**
     * Marks a reload and fetches again; this needs orderTracking already set.
     */
    fun requestReload() {
        reloadRequested = true;
        loadOrderTracking();
    }

    /**
     * The interval comes from spHelper and falls back to 20 when any value in the chain is null.
     * The initial delay equals the interval, so with 20 the first poll runs after 20 seconds and
     * each later one 20 seconds after the previous run ends.
     */
    fun startAutoRefresh() {
        val intervalSeconds =
            spHelper.f()?.a()?.b()?.toInt() ?: 20
        // Cancelling first keeps repeated calls from stacking several polling jobs on the
        // scheduler.
        scheduledRefresh?.cancel(true)
        scheduledRefresh = scheduler.scheduleWithFixedDelay(
            refreshTask,
            intervalSeconds.toLong(),
            intervalSeconds.toLong(),
            TimeUnit.SECONDS
        )
    }

    /**
     * Copies the card view's two values into orderTracking.d(); a null cardView writes nulls. The
     * rebuild still needs orderTracking set.
     */
    fun updateCardMessage(cardView: OrderProductCardView?) {
        orderTracking?.apply {
            d().c(cardView?.a())
            d().d(cardView?.b())
        }
        rebuildOrderModel()
    }

    /**
     * Writes j and l from the update. When receiver.b() is non-null, an empty value makes k keep
     * v()'s current d(), and any other value replaces it; a null b() leaves k untouched. Example:
     * "" calls k(d()), while "X" calls k("X").
     */
    fun updateReceiver(receiver: OrderReceiverUpdate) {
        orderTracking?.apply {
            v()?.apply {
                j(receiver.a())
                l(receiver.c())
                receiver.b()?.apply {
                    k(if (this.isEmpty()) d() else this)
                }
            }
        }
        rebuildOrderModel()
    }

    /**
     * Copies the event's two values into y(); a null event writes nulls, and a null y() skips the
     * writes.
     */
    fun updateSender(event: OrderProductInfoEvent?) {
        orderTracking?.apply {
            y()?.apply {
                e(event?.a())
                f(event?.b())
            }
        }
        rebuildOrderModel()
    }

    /**
     * Changes only orderModel, not orderTracking, so the next rebuildOrderModel overwrites this
     * arMessage with it.b() again.
     */
    fun updateArMessage(arMessageModel: ArMessageDetailViewModel?) {
        val arMessage =
            OrderProductArMessageView.b(orderModel.arMessage, false, arMessageModel, 1, null)
        orderModel = orderModel.copy(arMessage = arMessage)
    }

    /**
     * Skips null or empty info, so callers passing ?: "" drop the line instead of showing a blank
     * value.
     */
    fun addLine(lines: ArrayList<CustomLineViewModel>, title: SummaryItem, info: String?) {
        if (!info.isNullOrEmpty()) {
            lines.add(CustomLineViewModel(title, info))
        }
    }

    /**
     * Appends, for each entry of a(), a newline, a space, the first value and the second in
     * parentheses, e.g. "\n Rose ( 2 )". Returns "" when orderTracking or the list is null.
     */
    fun buildProductsText(): String {
        val sb = StringBuilder()
        orderTracking?.apply {
            a()?.forEach {
                sb.append("\n ${it.a()} ( ${it.b()} )")
            }
        }
        return sb.toString()
    }

    /**
     * The order of the addLine calls is the display order. Returns an empty list while
     * orderTracking is null.
     */
    fun buildSummaryLines(): ArrayList<CustomLineViewModel> {
        val lines = ArrayList<CustomLineViewModel>()
        orderTracking?.apply {
            // This line is always added, because toString() of the value is never empty.
            addLine(lines, SummaryItem.StringResId(R.string.ordertrackdetail_trackno), F().toString())
            // I() is the value rebuildOrderModel stores as isClap. When it is true the dates,
            // financial confirmation and count lines are skipped, and buildStatusCards takes its
            // other branch.
            if (!this.I()){
                addLine(lines, SummaryItem.StringResId(R.string.ordertrackdetail_wanteddeliverydate), E().c() ?: "")
                addLine(lines, SummaryItem.StringResId(R.string.ordertrackdetail_shipmentProcessTime), E().e() ?: "")
                addLine(lines, SummaryItem.StringResId(R.string.ordertrackdetail_financialconfirm), orderTracking?.j() ?: "")

                // t().h() is also stored as quantity. It adds a line only above 1: a value of 1
                // gives no line, and 3 gives "3".
                if (t().h() > 1) {
                    addLine(lines, SummaryItem.StringResId(R.string.ordertrackdetail_count), t().h().toString())
                }
            }

            // J() is stored as isFranchise. When it is true the payment method line here and the
            // receiver name line at the end are left out.
            if (!q().isNullOrEmpty() && !J()) {
                addLine(lines, SummaryItem.StringResId(R.string.ordertrackdetail_paymentmethod), q())
            }

            // Every amount is formatted with r().l() as the first argument. The product price line
            // is always added.
            addLine(lines, SummaryItem.StringResId(R.string.ordertrackdetail_productprice), PriceFormatter.format(r().l(), r().j()))

            // The optional amounts from here on are listed only when strictly positive; a zero or
            // a negative value omits the line.
            if (r().a() > 0) {
                addLine(lines, SummaryItem.StringResId(R.string.ordertrackdetail_additional_total_price), PriceFormatter.format(r().l(), r().a()))
            }

            if (r().c() > 0) {
                addLine(lines, SummaryItem.StringResId(R.string.ordertrackdetail_card_total_price), PriceFormatter.format(r().l(), r().c()))
            }

            if (r().k() > 0) {
                addLine(lines, SummaryItem.StringResId(R.string.ordertrackdetail_discount), PriceFormatter.format(r().l(), r().k()))
            }
            
            if (r().b() > 0) {
                addLine(lines, SummaryItem.StringResId(R.string.coupons_branch_discount_amount), PriceFormatter.format(r().l(), r().b()))
            }
            
            if (r().h() > 0) {
                addLine(lines, SummaryItem.StringResId(R.string.coupons_cs_discount_amount), PriceFormatter.format(r().l(), r().h()))
            }
            
            // Each entry is labelled with its own text and shown even when its amount is zero,
            // unlike the fixed amounts around it.
            if (h().isNotEmpty()) {
                h().forEach {
                    addLine(
                        lines,
                        SummaryItem.InfoText(it.a()),
                        PriceFormatter.format(r().l(), it.b())
                    )
                }
            }
            
            if (r().p() > 0) {
                addLine(lines, SummaryItem.StringResId(R.string.ordertrackdetail_way_price), PriceFormatter.format(r().l(), r().p()))
            }
            if (r().n() > 0) {
                addLine(lines, SummaryItem.StringResId(R.string.same_day_delivery_price), PriceFormatter.format(r().l(), r().n()))
            }

            if (r().m() > 0) {
                addLine(lines, SummaryItem.StringResId(R.string.ordertrackdetail_quick_delivery_price), PriceFormatter.format(r().l(), r().m()))
            }
            
            if (r().d() > 0) {
                addLine(lines, SummaryItem.StringResId(R.string.ordertrackdetail_cargo_delivery_price), PriceFormatter.format(r().l(), r().d()))
            }

            // Both installment lines appear only above one installment; the difference is then
            // shown even if it is zero.
            if (r().f() > 1) {
                addLine(lines, SummaryItem.StringResId(R.string.ordertrackdetail_installment_count), r().f().toString())
                addLine(lines, SummaryItem.StringResId(R.string.ordertrackdetail_installment_difference), PriceFormatter.format(r().l(), r().e()))
            }

            // The total is always listed, while the two E() values below are dropped when null or
            // empty.
            addLine(lines, SummaryItem.StringResId(R.string.ordertrackdetail_total_price), PriceFormatter.format(r().l(), r().o()))

            addLine(lines, SummaryItem.StringResId(R.string.ordertrackdetail_atcouriercar), E().d()
                ?: "")
            addLine(lines, SummaryItem.StringResId(R.string.ordertrackdetail_delivered), E().a()
                ?: "")

            if (!J()) {
                addLine(lines, SummaryItem.StringResId(R.string.ordertrackdetail_receivername), v().b()
                    ?: "")
            }
        }

        return lines
    }

    /**
     * Throws if orderTracking is null. The I() flag selects between the full card list and a list
     * holding only the sender card. Each card carries a distinct trailing integer from 0 to 7.
     */
    fun buildStatusCards(): ArrayList<CVM> {
        val cards = ArrayList<CVM>()
        if (!orderTracking!!.I()){
            // Visibility flags default to false when C() is null.
            val canSeeReceiverPhoneNumbers = orderTracking?.C()?.o() ?: false
            val canSeeCardMessages = orderTracking?.C()?.i() ?: false
            val canSeeSenderPhoneNumbers = orderTracking?.C()?.n() ?: false
            val canSeeTelephoneNumber = orderTracking?.C()?.j() ?: false
            val canSeeCargoCompanyDetails = orderTracking?.C()?.p() ?: false
            val variantList = orderTracking?.G()
            if (!variantList.isNullOrEmpty()) {
                val variantSb = StringBuilder()
                // A separator follows every entry except the last; [Color: Red, Size: M] gives
                // "Color : Red", a separator, then "Size : M".
                for (i in variantList.indices) {
                    if (variantList.size == i + 1) {
                        variantSb.append("${variantList[i].a()} : ${variantList[i].b()}")
                    } else {
                        variantSb.append("${variantList[i].a()} : ${variantList[i].b()}")
                        Separators.addSeparator(variantSb)
                    }
                }
                val variantText = variantSb.toString();
                cards.add(CVM(R.string.ordertrackdetail_variant, variantText, "", false, 4))
            }

            val customizeProducts = orderTracking?.D()
            if (!customizeProducts.isNullOrEmpty())
                cards.add(CVM(R.string.toolbar_preview_customize_product, "", "", true, 3))

            // The card is added only when C().p() is true, so the canSeeCargoCompanyDetails flag
            // it gets is always true. The date/time card below behaves the same way with j().
            if (orderTracking?.C()?.p() == true) {
                cards.add(CVM(R.string.ordertrack_detail_cargo_title, orderTracking?.C()?.h(), "", canSeeCargoCompanyDetails, 7))
            }

            if (orderTracking?.C()?.j() == true) {
                cards.add(CVM(R.string.ordertrack_detail_date_time, orderTracking?.E()?.b() ?: "",  "", canSeeTelephoneNumber, 5))
            }

            if (orderTracking?.A().isTrue()) {
                val cardSender = orderTracking?.d()?.b() ?: ""
                cards.add(CVM(R.string.ordertrackdetail_card_message, orderTracking?.d()?.a() ?: "", cardSender, canSeeCardMessages, 0))
            }

            // The heading depends on v()?.h().
            val strResId = if (orderTracking?.v()?.h().isTrue()) R.string.ordertrackdetail_receiver_and_address_data
                        else R.string.ordertrackdetail_receiver_data

            val info = orderTracking?.v()?.d() ?: ""
            val receiverName = orderTracking?.v()?.a() ?: ""
            val receiverSurname = orderTracking?.v()?.c() ?: ""
            // Name, a space, the surname, then a blank line and info only when info is non-empty;
            // e.g. "Ann Lee\n\nleave at door".
            val receiver = "$receiverName $receiverSurname" + if (TextUtils.isEmpty(info)) "" else "\n\n$info"

            cards.add(CVM(strResId, receiver, orderTracking?.v()?.e() ?: "", canSeeReceiverPhoneNumbers, 1))
            cards.add(CVM(R.string.ordertrackdetail_sender_data, orderTracking?.y()?.a() ?: "",
                orderTracking?.y()?.b() ?: "", canSeeSenderPhoneNumbers, 2))

            // The reserve card is added only when c()?.b() is true.
            if (orderTracking?.c()?.b() == true) {
                cards.add(CVM(R.string.ordertrack_reserve_title, "", orderTracking?.c()?.e() ?: "", true, 6))
            }
        } else {
            val canSeeSenderPhoneNumbers = orderTracking?.C()?.n() ?: false
            // Throws if e() is null. In this branch only the sender card reaches the returned
            // list.
            val clap = orderTracking!!.e()!!
            val clapCartDetailsSb = StringBuilder()
            val clapDetail = clap.a()
            if (clapDetail.e())
                clapCartDetailsSb.append(clapDetail.c()).append("\n")
            clapCartDetailsSb.append(clapDetail.b()).append("\n")
            if (!clapDetail.d().isNullOrEmpty())
                clapCartDetailsSb.append(clapDetail.d()).append("\n")
            clapDetail.a()
            cards.add(CVM(R.string.ordertrackdetail_sender_data, orderTracking?.y()?.a() ?: "", orderTracking?.y()?.b() ?: "", canSeeSenderPhoneNumbers, 2))
        }

        return cards
    }

    /**
     * After shutdownNow the scheduler rejects new tasks, so startAutoRefresh must not run once the
     * model is cleared.
     */
    override fun onCleared() {
        scheduledRefresh?.cancel(true)
        scheduler.shutdownNow()
        super.onCleared()
    }

    /**
     * Posts the nested a().a() of the response to customerContract.
     */
    fun loadCustomerContract() {
        val call = api.contentsCustomerContractsGetCh()
        call(call, true) { customerContract.postValue(it.a().a()) }
    }

    /**
     * Builds the request from customerToken and the current orderTracking.p(). The callback throws
     * if e() is null or empty, stores its first element through setOrderData, and posts
     * orderLoaded only after the model has been rebuilt.
     */
    fun loadOrderTracking() {
        val postBody = OrderTrackingRequest()
        postBody.a(customerToken);
        postBody.b(orderTracking!!.p());
        val call = api.customerOrderTrackingPost(postBody)
        call(call, true) { result ->
            val trackingResult = result.e()!![0]
            setOrderData(trackingResult, result.f(), result.c() ?: "", result.a() ?: "")
            orderLoaded.postValue(true)
        };
    }

    /**
     * Joins the lists a(), b() and c() in that order, skipping null or empty ones. It posts only
     * when the combined list is non-empty, so observers get nothing when all three are empty.
     */
    fun loadSalesContract() {
        val call = api.checkoutSalesContractGet(orderTracking!!.p(), orderTracking!!.m())
        call(call) { result ->
            val salesList = ArrayList<Any>()
            if (result.a().isNullOrEmpty().not())
                result.a().let { salesList.addAll(it ?: emptyList()) }
            if (result.b().isNullOrEmpty().not())
                result.b().let { salesList.addAll(it ?: emptyList()) }
            if (result.c().isNullOrEmpty().not())
                result.c().let { salesList.addAll(it ?: emptyList()) }
            if (salesList.isNotEmpty())
                contractItems.postValue(salesList)

        }
    }

    /**
     * Replaces all four state fields before rebuilding; a null order makes rebuildOrderModel
     * throw.
     */
    fun setOrderData(order: OrderTrackingResultViewModel?, quickRegister: QuickRegisterViewModel?, email: String, customerToken: String) {
        orderTracking = order
        this.quickRegister = quickRegister
        this.email = email
        this.customerToken = customerToken
        rebuildOrderModel()
    }

    /**
     * Calls the three build methods, which read orderTracking, and throws if m() is null. Missing
     * values default as follows: canCancel and canRefund become false, showLorroVoIssueButton
     * false, its text "" and its type -1.
     */
    fun rebuildOrderModel()
    {
        orderTracking!!.let {
            orderModel = OrderDetailModel(
                it.F(),
                it.l(),
                it.t().b(),
                it.t().e(),
                email ?: "",
                it.r(),
                it.u()?.a(),
                it.C().a(),
                it.C().e(),
                it.c()?.d() ?: "",
                it.c()?.b(),
                it.c()?.a() ?: false,
                it.x()?.a() ?: false,
                it.c()?.c(),
                buildSummaryLines(),
                buildProductsText(),
                buildStatusCards(),
                it.b(),
                it.p(),
                it.m()!!,
                it.t().f(),
                it.v(),
                it.y(),
                it.f(),
                it.z(),
                it.k(),
                it.C(),
                it.t().d(),
                quickRegister,
                it.C().f(),
                it.t().c(),
                it.J(),
                it.K(),
                it.I(),
                it.e(),
                it.H(),
                it.B() ?: false,
                it.i() ?: "",
                it.o() ?: -1,
                it.t().h()
            )
        }
    }

}
