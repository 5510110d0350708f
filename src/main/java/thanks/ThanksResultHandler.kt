/*
 * Three function objects drive the thanks page for a ThanksViewModel. ThanksResultHandler requests
 * the page for the order token. ThanksStateHandler applies a loaded ThanksState: it fills the
 * shared tabsState, picks at most one popup (card message, reminder sheet or rate-us prompt),
 * publishes the state to resultLiveData and, when the response asks for it, sends purchase
 * analytics. SegmentResultHandler forwards a segment order model to the analytics manager. args
 * must be set before ThanksResultHandler runs.
 */
package thanks

import app.model2.EntryModel
import analytics.Analytics
import app.cardmessage.CardMessage
import app.checkout.AnalyticsConfig
import app.ui3.setOrPostValue
import app.model6.ProductAnalyticItem
import com.rallemex.rallemex.network.model.RateUsPages
import com.rallemex.rallemex.network.usecases.checkout.ThanksGetUseCase
import com.rallemex.rallemex.network.usecases.checkout.payment.PaymentTypes
import segment.SegmentOrderCompletedModel

class ThanksResultHandler(
    private val viewModel: ThanksViewModel
) : (PaymentTypes) -> Any? {
    /**
     * The payment type is ignored, and the request carries only args.orderToken, which throws if
     * the lateinit args is unset. The result is returned untyped, so the caller has to cast it.
     */
    override fun invoke(it: PaymentTypes): Any? {
        return viewModel.thanksGetUseCase.execute(
            ThanksGetUseCase.Request(viewModel.args.orderToken)
        )
    }
}

class ThanksStateHandler(
    private val viewModel: ThanksViewModel
) : (ThanksState) -> Unit {
    override fun invoke(responseData: ThanksState) {
        viewModel.tabsState.apply {
            val response = responseData.response
            // Login wins over register, and register wins over reminder: a response with showLogin
            // and showReminder both true gives 0, and one with none set gives -1.
            action = when {
                response.showLogin -> 0
                response.showRegister -> 1
                response.showReminder -> 2
                else -> -1
            }
            showReminder = response.showReminder
            // Reads the first order item, so an empty orderItems list throws
            // IndexOutOfBoundsException here and again in the card message below.
            receiverName = response.orderItems[0].receiverName
            this.response = response
        }
        // The card message takes priority, and the reminder sheet and rate-us prompt are
        // considered only when it is not shown and rating is not disabled; the == true treats a
        // null cardMessage as not shown.
        if (responseData.response.cardMessage?.showCardMessage == true) {
            // A null cardMessageWaitingTime falls back to 90, and the card uses the first order
            // item's product token.
            viewModel.stateLiveData.setOrPostValue(
                OnCardMessage(
                    CardMessage(
                        time = responseData.response.cardMessage?.cardMessageWaitingTime
                            ?: 90,
                        orderToken = responseData.response.orderToken,
                        orderProductToken = responseData.response.orderItems[0].orderProductToken,
                        customerToken = responseData.response.customerToken
                    ),
                    responseData.response.senderName
                )
            )
        } else if (!viewModel.ratingDisabled) {
            val availableReminder = responseData.response.availableReminderItem
            // A pending reminder item wins over the rate-us popup, which shows only when no
            // reminder is available.
            if (availableReminder != null) {
                viewModel.stateLiveData.setValue(ShowReminderSheet(availableReminder))
            } else if (responseData.response.showRateUsPopup) {
                viewModel.appBehavior.appRatingBar.accept(RateUsPages.ThanksPage)
            }
        }

        // Published after tabsState and the popup state are set, whether or not analytics are
        // reported below.
        viewModel.resultLiveData.setOrPostValue(responseData)
        val r = responseData.response
        viewModel.analyticsManager.run {

            val instance = this
            // Every analytics call and stored value below runs only when the response sets
            // shouldReport.
            if (r.shouldReport) {
                val orderId = r.orderId.toString()
                // The display currency comes from the first item's analytic price only, and is
                // empty when that item, its analytic or its price is missing.
                val displayCurrency =
                    r.orderItems.getOrNull(0)?.orderItemAnalytic?.reportPrice?.displayCurrencyCodeValue
                        ?: ""

                // These lists stay index-aligned: each gets one entry per item with analytic data,
                // so they can be shorter than r.orderItems.size.
                val productCodes = mutableListOf<String>()
                val productNames = mutableListOf<String>()
                val categoryNames = mutableListOf<String>()
                val itemTotals = mutableListOf<Double>()
                val itemGrossProfits = mutableListOf<Double>()
                val quantities = mutableListOf<Int>()
                val itemCodes = mutableListOf<String>()
                val analyticItems = mutableListOf<ProductAnalyticItem>()
                val itemMarketingNetProfits = mutableListOf<Double>()
                // Items without orderItemAnalytic are skipped in every list, while the counts
                // below use r.orderItems.size: with three items and one lacking analytics, the
                // lists hold two entries but the count is 3.
                r.orderItems.forEach { item ->
                    item.orderItemAnalytic?.let { analytic ->
                        productCodes.add(analytic.productCode)
                        productNames.add(analytic.name)
                        categoryNames.add(analytic.ecommerceCategoryName)
                        // A missing per-item price becomes 0.0 rather than being dropped, which
                        // keeps these lists aligned with productCodes.
                        itemTotals.add(analytic.reportPrice?.totalAmount ?: 0.0)
                        itemGrossProfits.add(analytic.reportPrice?.grossProfitAmount ?: 0.0)
                        quantities.add(analytic.quantity)
                        itemCodes.add(analytic.productCode)
                        analyticItems.add(analytic)
                        itemMarketingNetProfits.add(analytic.reportPrice?.marketingNetProfitAmount ?: 0.0)
                    }
                }

                // When reportPrice is null, order-level amounts default to 0.0 and currency or
                // status strings to empty; tax and shipping are passed on as nullable.
                instance.logPurchase(
                    orderId,
                    productCodes,
                    productNames,
                    categoryNames,
                    r.orderItems.size,
                    (r.reportPrice?.currentAmount) ?: (0.0),
                    (r.reportPrice?.totalAmount) ?: (0.0),
                    (r.reportPrice?.currencyCodeValue) ?: (""),
                    r.reportPrice?.grossProfitAmount ?: 0.0,
                    itemGrossProfits,
                    quantities,
                    displayCurrency,
                    r.reportPrice?.ecommTotalValue ?: 0.0,
                    r.reportPrice?.ecommTotalCurrencyCodeValue ?: "",
                    r.reportPrice?.grossProfitLocalAmount ?: 0.0,
                    r.reportPrice?.revenueLocalAmount ?: 0.0,
                    r.facebookPaymentType,
                    r.reportPrice?.affiliateStatusValue ?: "",
                    r.reportPrice?.marketingNetProfitAmount ?: 0.0,
                    r.reportPrice?.taxRateAmount,
                    r.reportPrice?.shippingAmount,
                    itemMarketingNetProfits,
                    r.isFirstOrder
                )
                instance.logEvent("fbTransaction")

                // The first-order, mobile-app first-order and first VarVar checks are independent,
                // so one order can log all three.
                if (r.isFirstOrder) {
                    instance.logFirstOrder(
                        orderId,
                        productCodes,
                        categoryNames,
                        (r.reportPrice?.currentAmount) ?: (0.0),
                        (r.reportPrice?.totalAmount) ?: (0.0),
                        (r.reportPrice?.currencyCodeValue) ?: (""),
                        r.orderItems.size,
                        r.reportPrice?.ecommTotalValue ?: 0.0,
                        r.reportPrice?.ecommTotalCurrencyCodeValue ?: "",
                        productNames,
                        quantities,
                        r.reportPrice?.grossProfitLocalAmount ?: 0.0,
                        r.reportPrice?.revenueLocalAmount ?: 0.0,
                        r.reportPrice?.affiliateStatusValue ?: ""
                    )
                }
                if (r.isMobileAppFirstOrder) {
                    // Here the total amount comes before the current amount, the reverse of the
                    // order used in logPurchase and logFirstOrder.
                    instance.logMobileAppFirstOrder(
                        productCodes,
                        categoryNames,
                        r.orderItems.size,
                        (r.reportPrice?.totalAmount) ?: (0.0),
                        (r.reportPrice?.currentAmount) ?: (0.0),
                        (r.reportPrice?.currencyCodeValue) ?: ("")
                    )
                }

                if (r.isFirstVarVarOrder) {
                    instance.logFirstVarVarOrder(
                        orderId,
                        productCodes,
                        categoryNames,
                        r.orderItems.size,
                        (r.reportPrice?.currentAmount) ?: (0.0),
                        (r.reportPrice?.totalAmount) ?: (0.0),
                        (r.reportPrice?.currencyCodeValue) ?: ("")
                    )
                }

                // Each ads model adds one summary and one source type (0 when null), while all
                // detailIds are flattened into one list. Two models with detailIds [1, 2] and null
                // give priceEntryIds [1, 2] and two entries. With no ads model, only an empty
                // content list and the order id are sent.
                r.adsModel?.let { adsModels ->
                    var priceEntryId = mutableListOf<Int>()
                    val entries = mutableListOf<EntryModel>()
                    val entrySourceTypeIds = mutableListOf<Int>()

                    adsModels.forEach { adsModel ->
                        priceEntryId.addAll(adsModel.detailIds ?: emptyList())
                        entries.add(adsModel.summary)
                        entrySourceTypeIds.add(adsModel.sourceType ?: 0)
                    }

                    instance.logAdsPurchase(
                        content = r.orderItems.map { it.orderItemAnalytic?.variantCode ?: "" },
                        orderId = r.orderId,
                        entries = entries,
                        priceEntryIds = priceEntryId,
                        entrySourceTypeIds = entrySourceTypeIds
                    )
                } ?: instance.logAdsPurchase(content = emptyList(), orderId = r.orderId)

                val subscribedItems = r.orderItems.filter { it.isSubscribe }
                if (subscribedItems.isNotEmpty()) {
                    val subscribedProducts = r.orderItems
                        .filter {
                            it.isSubscribe
                        }.map {
                            it.orderItemAnalytic
                        }

                    var totalAmount = 0.0
                    // mapNotNull drops subscribed items whose analytic is null and, as a side
                    // effect, sums productPrice.total, counting a missing price as 0.0. Two
                    // subscribed items at 20.0 and 30.0 give totalAmount 50.0 and two SKUs.
                    val skuList = subscribedProducts.mapNotNull {
                        totalAmount += it?.productPrice?.total ?: 0.0
                        it?.productCode
                    }

                    // The category names cover every item with analytics, not only the subscribed
                    // ones, and the count covers all order items.
                    instance.logSubscriptionPurchase(
                        orderId,
                        skuList,
                        categoryNames,
                        r.orderItems.size,
                        totalAmount,
                        (r.reportPrice?.totalAmount) ?: (0.0),
                        displayCurrency
                    )
                    instance.updateStatus("flowers_subscription_status")
                }

                // The same order gross profit, as a string ("0.0" when absent), is stored under
                // both the primary and the secondary key.
                Analytics.storeValue(
                    viewModel.context,
                    AnalyticsConfig.STORAGE_NAME,
                    AnalyticsConfig.KEY_GROSS_PROFIT_PRIMARY,
                    (r.reportPrice?.grossProfitAmount ?: 0.0).toString(),
                    true
                )

                Analytics.storeValue(
                    viewModel.context,
                    AnalyticsConfig.STORAGE_NAME,
                    AnalyticsConfig.KEY_GROSS_PROFIT_SECONDARY,
                    (r.reportPrice?.grossProfitAmount ?: 0.0).toString(),
                    true
                )
            }
        }
    }
}

class SegmentResultHandler(
    private val viewModel: ThanksViewModel
) : (SegmentOrderCompletedModel?) -> Unit {
    override fun invoke(model: SegmentOrderCompletedModel?) {
        // The !! throws NullPointerException for a null model, so callers must pass a non-null
        // one.
        viewModel.analyticsManager.logSegmentOrderCompleted(model!!)
    }
}
