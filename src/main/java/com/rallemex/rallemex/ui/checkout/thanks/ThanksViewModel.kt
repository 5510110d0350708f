/*
 * Loads the thank-you page data for a finished order, exposes it to the screen and reports the
 * purchase to several analytics channels. load() must run after args is set: it starts one chain
 * that fetches the order by orderId, maps it into a Thanks value, fills the shared ViewState, then
 * publishes the page, an optional card message or rating prompt, and the purchase reports. A
 * second, separate subscription fetches segment data for the same order. buildNavigationRequest()
 * later reads ViewState to pick the next screen, so it relies on load() having finished
 * successfully.
 */
package com.rallemex.rallemex.ui.checkout.thanks

import android.annotation.SuppressLint
import android.content.Context

import androidx.lifecycle.LiveData

import com.rallemex.rallemex.network.AppBehaviour
import com.rallemex.rallemex.network.model.RateUsPages
import com.rallemex.rallemex.network.usecases.checkout.SegmentThanksGetUseCase
import com.rallemex.rallemex.network.usecases.checkout.ThanksGetUseCase
import com.rallemex.rallemex.network.usecases.checkout.payment.PaymentTypes
import com.rallemex.rallemex.ui.checkout.thanks.models.CardMessage
import com.rallemex.corev2.extension.asObservable
import com.rallemex.corev2.extension.isTrue
import com.rallemex.corev2.extension.threadingValue
import com.rallemex.corev2.extension.toLiveData
import com.rallemex.corev2.extension.toParcelableObject
import com.rallemex.corev2.extension.toSingleEvent
import com.rallemex.corev2.ui.CSViewModel
import com.seltavel.codex.models.ConversionSettingsModel
import com.seltavel.codex.models.ProductAnalyticItem
import com.seltavel.codex.models.ReminderModel
import com.seltavel.codex.models.ThanksOrderItem
import com.seltavel.codex.models.ThanksPageModel
import com.seltavel.codex.models.order.PriceViewModel
import com.google.ads.conversiontracking.AdWordsConversionReporter
import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.ecommerce.Product
import com.google.android.gms.analytics.ecommerce.ProductAction

import io.reactivex.android.schedulers.AndroidSchedulers

import com.rallemex.shared.managers.AnalyticsManager
import unnamed.CartUtils
import unnamed.CustomDimensions
import unnamed.LiveDataHolder
import unnamed.NavigationRequest
import unnamed.NavigationRoutes
import unnamed.SharedPrefHelper
import unnamed.ThanksArgs

/**
 * The view model holds a Context because the conversion reports at the end of report() need one.
 */
@SuppressLint("StaticFieldLeak")
class ThanksViewModel(
    private val context: Context,
    private val spHelper: SharedPrefHelper,
    private val analyticsManager: AnalyticsManager,
    private val thanksGetUseCase: ThanksGetUseCase,
    private val segmentThanksGetUseCase: SegmentThanksGetUseCase,
    private val appBehavior: AppBehaviour,
) : CSViewModel() {

    /**
     * Unknown is the only case here, and load() always uses it.
     */
    sealed class PaymentDetails {
        object Unknown : PaymentDetails()
    }

    /**
     * subTotal holds the value computed in toSummaryPrices, not a field copied from the response.
     */
    data class SummaryPrices(
        val currency: String,
        val showDot: Boolean,
        val showDecimalPart: Boolean,
        val subTotal: Double,
        val discountTotal: Double,
        val total: Double
    )

    /**
     * Normal is the only subtype, so every OrderDetails built by load() carries the item list.
     */
    sealed class OrderDetails(
        open val summary: SummaryPrices,
        open val wallet: PriceViewModel?,
        open val showAr: Boolean,
        open val billingInfoText: String,
    ) {
        data class Normal(
            val items: List<ThanksOrderItem>,
            override val summary: SummaryPrices,
            override val wallet: PriceViewModel?,
            override val showAr: Boolean,
            override val billingInfoText: String,
        ) : OrderDetails(summary, wallet, showAr, billingInfoText)
    }

    /**
     * Keeps the raw response next to the mapped parts, because state, navigation and reporting all
     * read fields that only the response has.
     */
    data class Thanks(
        val payment: PaymentDetails,
        val order: OrderDetails,
        val response: ThanksPageModel,
    )

    /**
     * Both holders are written only from the success callback in load().
     */
    private val thanksPageHolder = LiveDataHolder<Thanks>()
    private val cardMessageHolder = LiveDataHolder<CardMessage>()

    val thanksLiveData: LiveData<Thanks> = thanksPageHolder.toLiveData()
    /**
     * The card message goes out through toSingleEvent, while the page data goes out through
     * toLiveData.
     */
    val cardMessageEvent: LiveData<CardMessage> = cardMessageHolder.toSingleEvent()

    /**
     * Filled in load() and read by buildNavigationRequest(), so its values reflect the last
     * successful load.
     */
    val state = ViewState()

    class ViewState {
        /**
         * -1 means no target, and with it buildNavigationRequest() returns null.
         */
        var paymentType: Int = -1
        var showAr: Boolean = false
        var productName: String = ""
        /**
         * Reading this before load() has succeeded throws UninitializedPropertyAccessException.
         */
        lateinit var response: ThanksPageModel
    }

    var firstLoad: Boolean = true
    /**
     * Must be assigned before load(), which reads paymentType and orderId from it.
     */
    lateinit var args: ThanksArgs

    /**
     * Works from the last published page, so it does nothing before the first load or when
     * showRateUs is null or false.
     */
    fun showRatingIfNeeded(){
        thanksLiveData.value?.response?.showRateUs?.let {
            if (it){
                appBehavior.appRatingBar.accept(RateUsPages.ThanksPage)
            }
        }
    }

    private fun ThanksPageModel.toSummaryPrices(): SummaryPrices {
        // The display flags and currency pass through unchanged from the server summary.
        val showDot = summary.showDot
        val showDecimalPart = summary.showDecimalPart
        val currency = summary.currency

        val orderTotalPrice = orderTotal?.value ?: 0.0
        val orderPromotionTotalPrice = promotionTotal?.value ?: 0.0
        // subTotal is non-zero only when both totals are positive. For example, an order total of
        // 100, a promotion of 10, shipping of 5 and a service price of 2 give a subTotal of 107
        // and a discountTotal of 10. With a promotion of 0, subTotal is 0.
        val orderMealDiscount = if (orderTotalPrice > 0.0 && orderPromotionTotalPrice > 0.0)
            (orderTotalPrice + (shippingPrice?.amount ?: 0.0) + (servicePrice?.amount ?: 0.0))
        else 0.0

        // The total is taken from the server summary and is not recomputed from the parts above.
        val total  = summary.total

        return SummaryPrices(currency, showDot, showDecimalPart, orderMealDiscount, orderPromotionTotalPrice, total)
    }

    /**
     * A wallet amount of 0 or less gives null, so the wallet price is only passed on when it is
     * positive.
     */
    private fun ThanksPageModel.walletPrice(): PriceViewModel? = wallet?.price?.takeIf { it.amount > 0.0 }

    fun load() {
        args.run {
            // The payment type value only starts the chain. concatMap ignores it and fetches the
            // page by orderId each time a value is emitted.
            attach(PaymentTypes.getByType(paymentType)
                .asObservable()
                .concatMap { thanksGetUseCase.execute(ThanksGetUseCase.Request(orderId)) }
                .map { response ->
                    val summaryPrices = response.toSummaryPrices()
                    // The mapping runs before observeOn, so only the callback below runs on the
                    // main thread.
                    val walletPrice = response.walletPrice()

                    Thanks(
                        payment = PaymentDetails.Unknown,
                        order = OrderDetails.Normal(
                            items = response.items,
                            wallet = walletPrice,
                            summary = summaryPrices,
                            showAr = response.showAr,
                            billingInfoText = response.billingInfoText,
                        ),
                        response = response
                    )
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ thanks ->
                    state.apply {
                        // 0, 1 and 2 select the target in buildNavigationRequest
                        paymentType = when {
                            (thanks.response.showOrderDetail == true) -> 0
                            (thanks.response.showContactlessDetail == true) -> 1
                            (thanks.response.showReminder == true) -> 2
                            else -> -1
                        }
                        // This flag is set from showReminder and is separate from the showAr
                        // inside OrderDetails.
                        showAr = (thanks.response.showReminder == true)
                        // This line and the card message below read items[0], so the response is
                        // expected to contain at least one item.
                        productName = thanks.response.items[0].productName
                        response = thanks.response
                    }

                    when {
                        (thanks.response.cardMessage?.isEnabled ?: false) -> {
                            // The card message takes priority over the rating prompt. When it is
                            // enabled, the prompt is not triggered here and is left to
                            // showRatingIfNeeded(). A missing expireDays falls back to 90.
                            val cardData = thanks.response.items[0]
                            cardMessageHolder.threadingValue = CardMessage(
                                thanks.response.cardMessage?.expireDays ?: 90,
                                thanks.response.orderDate,
                                cardData.productCode,
                                thanks.response.orderName
                            )
                        }
                        thanks.response.showRateUs -> {
                            appBehavior.appRatingBar.accept(RateUsPages.ThanksPage)
                        }
                    }

                    // Published after state is filled, so an observer that calls
                    // buildNavigationRequest() sees the new state.
                    thanksPageHolder.threadingValue = thanks

                    // Reporting runs on each successful load.
                    report(thanks.response)
                }, { })
            )

            // Runs alongside the page fetch and does not wait for it or share its result.
            attach(
                segmentThanksGetUseCase.execute(
                    SegmentThanksGetUseCase.Request(orderId),
                    {
                        // The copy replaces the guid with the current segment user's guid before
                        // tracking. A null orderCompleted or shouldReport skips the report.
                        if (it.orderCompleted?.shouldReport.isTrue) {
                            analyticsManager.trackSegmentOrderCompleted(
                                it.orderCompleted!!.copy(guid = CartUtils.getSegmentUser().guid)
                            )
                        }
                    }
                )
            )
        }
    }

    /**
     * The reminder route is always built, either as the result itself or wrapped as the bundle of
     * an order-detail route.
     */
    fun buildNavigationRequest(): NavigationRequest? {
        return with(state.response) {
            val create = NavigationRoutes.actionToReminder(
                searchFlowersAgainRequest = false,
                reminderModel = ReminderModel(
                    0,
                    items[0].productId,
                    items[0].variantId,
                    "",
                    items[0].productName,
                    recipientName,
                    1,
                    true,
                    0,
                    "",
                    specialDayId,
                    items[0].productCode,
                    true
                )
            )

            // paymentType was set in load() in priority order, so when showOrderDetail and
            // showContactlessDetail are both true, target 0 wins.
            return@with when (state.paymentType) {
                0 -> NavigationRoutes.actionToOrderDetail(
                    cartGuid = cartGuid,
                    orderId = orderId,
                    fromFragment = "ThanksFragment",
                    bundle = create.toParcelableObject()
                )
                // Differs from target 0 only by adding the product name and contactLess = true.
                1 -> NavigationRoutes.actionToOrderDetail(
                    cartGuid = cartGuid,
                    orderId = orderId,
                    productName = productName,
                    fromFragment = "ThanksFragment",
                    contactLess = true,
                    bundle = create.toParcelableObject()
                )
                // For target 2, the reminder route is returned directly without going through
                // order detail.
                2 -> create
                else -> null
            }
        }
    }

    /**
     * Does nothing unless isReportEnabled is set.
     */
    private fun report(summaryElement: ThanksPageModel) {
        if (summaryElement.isReportEnabled) {
            summaryElement.apply {
                val orderIds = orderId.toString()
                val products = items
                // When analyticsReport is null, every order-level value falls back to 0.0 or "",
                // so the purchase is still tracked, with zeros.
                val prices: Double = analyticsReport?.revenue ?: 0.0
                val priceMul: Double = analyticsReport?.price ?: 0.0
                val coupon: String = analyticsReport?.coupon ?: ""
                val salesTax = analyticsReport?.tax ?: 0.0
                val shippingTotal = analyticsReport?.shipping ?: 0.0
                val campaignCode = analyticsReport?.campaignDiscount ?: 0.0.toDouble()
                var couponAttribute = analyticsReport?.couponAttribute ?: ""
                // The brand comes only from the first item's analytic item.
                val brandName = products.getOrNull(0)?.analyticItem?.analyticsReport?.brand ?: ""
                val citySold = analyticsReport?.conversionValue ?: 0.0.toDouble()
                val productViewed = analyticsReport?.productDiscount ?: 0.0.toDouble()
                val productViewedInBasket = analyticsReport?.shippingDiscount ?: 0.0.toDouble()
                var productViewedInBasketDate = analyticsReport?.paymentMethod ?: ""
                val docId = analyticsReport?.basketDiscount ?: 0.0.toDouble()

                val guid = guid
                val productCodes = mutableListOf<String>()
                val productNames = mutableListOf<String>()
                val categories = mutableListOf<String>()
                val priceList = mutableListOf<Double>()
                val priceMulList = mutableListOf<Double>()
                val quantityList = mutableListOf<Int>()
                val productCodeList = mutableListOf<String>()
                val productResponseList = mutableListOf<ProductAnalyticItem>()
                val productBuilder = HitBuilders.ScreenViewBuilder()

                // Items without an analyticItem are left out of every per-product list, but
                // products.size still counts them. Three items with one missing analyticItem give
                // lists of two entries and a count of 3.
                products.forEach { element ->
                    element.analyticItem?.apply {
                        productBuilder.addProduct(Product()
                            .setId(productCode)
                            .setName(name)
                            .setCategory(category)
                            .setPrice(analyticsReport?.price ?: 0.0)
                            .setQuantity(quantity))
                        productCodes.add(productCode)
                        productNames.add(name)
                        categories.add(category)
                        priceList.add(analyticsReport?.price ?: 0.0)
                        priceMulList.add(analyticsReport?.conversionValue ?: 0.0)
                        quantityList.add(quantity)
                        productCodeList.add(productCode)
                        productResponseList.add(this)
                    }
                }

                // The purchase action is attached to the same builder that carries the products,
                // so one hit holds both.
                productBuilder.setProductAction(ProductAction(ProductAction.ACTION_PURCHASE)
                    .setTransactionId(orderIds)
                    .setTransactionAffiliation("")
                    .setTransactionRevenue(prices)
                    .setTransactionTax(salesTax)
                    .setTransactionShipping(shippingTotal))

                // Each dimension is sent as the string "1" or "0".
                productBuilder.setCustomDimension(CustomDimensions.FACEBOOK.index,
                    isFacebookEnabled.takeIf { it }?.let { "1" } ?: "0")
                productBuilder.setCustomDimension(5, if (isGoogleEnabled) "1" else "0")
                // Only the last item decides the subscription dimension.
                productBuilder.setCustomDimension(3,
                    if (items.lastOrNull()?.isSubscription == true) "1" else "0")

                analyticsManager.trackPurchase(orderIds,
                    productCodes,
                    productNames,
                    categories,
                    products.size,
                    prices,
                    priceMul,
                    coupon,
                    citySold,
                    productBuilder.build(),
                    priceMulList,
                    quantityList,
                    brandName,
                    campaignCode,
                    couponAttribute,
                    productViewed,
                    productViewedInBasket,
                    guid,
                    productViewedInBasketDate,
                    docId
                )

                // This event is tracked even when isFacebookEnabled is false.
                analyticsManager.trackEvent("fbTransaction")
                if (isFacebookEnabled) {
                    analyticsManager.trackFacebookPurchase(
                        orderIds,
                        productCodes,
                        categories,
                        prices,
                        priceMul,
                        coupon,
                        products.size,
                        campaignCode,
                        couponAttribute,
                        productNames,
                        quantityList,
                        productViewed,
                        productViewedInBasket,
                        productViewedInBasketDate
                    )
                }

                if (isCriteoEnabled) {
                    analyticsManager.trackCriteoPurchase(productCodes,
                        categories,
                        products.size,
                        priceMul,
                        prices,
                        coupon)
                }

                if (isGoogleEnabled) {
                    analyticsManager.trackGooglePurchase(orderIds,
                        productCodes,
                        categories,
                        products.size,
                        prices,
                        priceMul,
                        coupon)
                }

                // ads tracking
                if (ads != null) {
                    // Options are flattened across all ads, so optionList can be longer than
                    // categoryList. Two ads with options [a, b] and [c] give three options but two
                    // categories. A missing priceGroup counts as 0.
                    val optionList = mutableListOf<String>()
                    val categoryList = mutableListOf<String>()
                    val priceGroupList = mutableListOf<Int>()
                    (summaryElement.ads ?: emptyList()).forEach { element ->
                        optionList.addAll(element.options ?: emptyList())
                        categoryList.add(element.category)
                        priceGroupList.add(element.priceGroup ?: 0)
                    }
                    // One product id per item, in order, with "" for items that have no analytic
                    // item or ad product id.
                    analyticsManager.trackAds(products.map { it.analyticItem?.adsProductId ?: "" },
                        orderId,
                        categoryList,
                        optionList,
                        priceGroupList)
                }
                else {
                    // With no ads, trackAds is still called, with an empty product list.
                    analyticsManager.trackAds(emptyList(), orderId)
                }


                // subscription tracking
                if (products.filter { pr: ThanksOrderItem -> pr.isSubscription }.isNotEmpty()) {
                    // Only subscription items add their codes here, while the categories passed
                    // below cover every reported item.
                    val productCodesNew = ArrayList<String>()
                    var subscriptionTotal = 0.0
                    // A subscription item without an analyticItem is skipped, and a missing price
                    // counts as 0. Two subscription items at 40 and 60 give a
                    // subscriptionTotal of 100.
                    products.filter { pr: ThanksOrderItem -> pr.isSubscription }.map { pr: ThanksOrderItem -> pr.analyticItem }
                        .forEach { pr ->
                            subscriptionTotal += pr?.price?.amount ?: 0.0
                            pr?.let { productCodesNew.add(it.productCode) }
                        }

                    analyticsManager.trackSubscription(orderIds,
                        productCodesNew,
                        categories,
                        products.size,
                        subscriptionTotal,
                        priceMul,
                        brandName)
                    // Logged once per report, however many subscription items there are.
                    analyticsManager.logEvent("flowers_subscription_status")
                }

                //google ads tracking
                analyticsReport?.let { report ->
                    AdWordsConversionReporter.reportWithConversionId(context, "YOUR_CONVERSION_ID", "YOUR_CONVERSION_LABEL", report.conversionValue.toString(), true)
                }

                // This second conversion report runs only when conversion settings are stored.
                // Like the fixed report above it, it is skipped when analyticsReport is null.
                spHelper.conversionSettings()?.let { conversionSettings: ConversionSettingsModel ->
                    analyticsReport?.let { report ->
                        AdWordsConversionReporter.reportWithConversionId(context, conversionSettings.googleAds.conversionId, conversionSettings.googleAds.conversionLabel, report.conversionValue.toString(), true)
                    }
                }
            }
        }
    }
}
