/*
 * Fans each analytics call out to every non-null tracker in the map, in the map's iteration order.
 * Most public methods either call forEachTracker with one AbstractAnalyticsTracker hook, or
 * reshape their arguments into logEvent's name, key and value. In the second case many parameters
 * are accepted but never forwarded. Several methods are plain aliases of others and end in the
 * same hook. The companion's static functions perform the per-tracker step for a single tracker,
 * so the instance methods and callers holding one tracker share the same code.
 */
package com.rallemex.shared.managers

import android.app.Activity
import android.os.Bundle
import app.analytics4.AbstractAnalyticsTracker
import app.model2.EntryModel
import app.model2.SeenProduct
import app.model6.ProductViewModel
import com.rallemex.shared.managers.model.AnalyticsIvrPage
import com.seltavel.ani.Ani
import com.seltavel.codex.models.SegmentPostSale
import com.seltavel.codex.models.SegmentProductsViewed
import com.seltavel.codex.models.SegmentPromotionsViewed
import com.seltavel.codex.models.SegmentVouchersViewed
import segment.ClickEntry
import segment.SegmentOrderCompletedModel
import segment.SegmentProductClicked
import segment.SegmentProductSearched
import segment.SegmentProductsFiltered
import segment.SegmentReviewModel
import segment.SegmentModel
import segment.SegmentVouchersCollected

/**
 * Hands every analytics call to the trackers it was built with, one per provider (AppProvider
 * builds the map). Each tracker sends only the events it overrides; the others end in the empty
 * hooks of AbstractAnalyticsTracker. A provider mapped to null is skipped.
 */
class AnalyticsManager(private val trackers: Map<Provider?, AbstractAnalyticsTracker?>) {

    /**
     * These are the keys of the tracker map. forEachTracker ignores the keys, so a provider
     * matters only through the tracker it maps to.
     */
    enum class Provider {
        FirebaseAnalytics,
        FacebookEvents,
        Ani,
        AdjustEvent,
        Segment,
    }

    // Trackers are called in the map's order.
    private fun forEachTracker(action: (AbstractAnalyticsTracker) -> Unit) {
        // A null tracker is skipped, and an empty map turns every method into a no-op. An
        // exception thrown by one tracker stops the trackers after it.
        trackers.values.forEach { tracker -> tracker?.let(action) }
    }

    // Plain events: a name with an optional key, value and check point.

    fun logEvent(event: String, key: String? = null, value: String? = null, checkPoint: Long? = null) {
        // Every plain event funnels through here; key, value and checkPoint pass unchanged to each
        // tracker's sendEvent.
        forEachTracker { it.sendEvent(event, key, value, checkPoint) }
    }

    /**
     * An alias of logEvent with the same defaults.
     */
    fun trackEvent(event: String, key: String? = null, value: String? = null, checkPoint: Long? = null) {
        logEvent(event, key, value, checkPoint)
    }

    fun sendEvent(event: String, key: Any? = null, value: Any? = null) {
        // Non-string keys and values are turned into text with toString, so sendEvent("x", 5,
        // true) sends key "5" and value "true". Nulls stay null.
        logEvent(event, key?.toString(), value?.toString())
    }

    /** A selected content of a screen: the screen is the event, the content type its key and the item's name its value. */
    fun logSelectedContentEvent(screen: String, contentType: String, itemName: String) {
        logEvent(screen, contentType, itemName)
    }

    fun trackEventNames(names: Array<String>) {
        // Each tracker receives every name before the next tracker starts. With names [a, b] and
        // two trackers, the order is a, b to the first tracker, then a, b to the second.
        forEachTracker { trackEventNames(names, it) }
    }

    fun trackSegmentEvent(event: String) {
        // The text becomes the event name with no key or value; the property methods below,
        // through updateStatus, do the same.
        logEvent(event)
    }

    fun logActiveReminderService(property: String) {
        logEvent(property)
    }

    fun sendUserProperty(property: String) {
        logEvent(property)
    }

    fun setUserFlag(property: String) {
        logEvent(property)
    }

    fun updateStatus(property: String) {
        logEvent(property)
    }

    fun trackCartOpened() {
        logEvent("cart_opened")
    }

    fun trackWalletRefund(amount: Any?, currency: String?, rate: Any?) {
        // Currency is sent as the key and the amount as the value, so 12.5 becomes "12.5"; rate is
        // not forwarded.
        logEvent("wallet_refund", currency, amount?.toString())
    }

    fun logReminderCreated(eventLabel: String?, eventAction: String?, eventValue: String?) {
        // The label is the key and the action the value; eventValue is accepted but not sent.
        logEvent("reminder_created", eventLabel, eventAction)
    }

    fun logReminderPost(day: Int, month: Int, reminderType: Any?, pageType: String?) {
        // The date becomes the value as day/month without padding, so day 5 of month 3 gives
        // "5/3"; pageType is not sent.
        logEvent("reminder_post", reminderType?.toString(), "$day/$month")
    }

    fun sendProductEvent(event: String, productCode: String?) {
        logEvent(event, productCode)
    }

    fun sendProductVideoWatched(productId: String?, category0: String?, category1: String?, screenName: String?, isPersonalized: Boolean?) {
        // Only the product id and the screen name reach the trackers; the categories and the
        // personalized flag are dropped.
        logEvent("product_video_watched", productId, screenName)
    }

    fun sendTrackingTagClick(productCode: String?, link: String?, trackingTag: String?, rank: Any?, label: String?) {
        // Only the product code and the tracking tag are sent; link, rank and label are dropped.
        logEvent("tracking_tag_click", productCode, trackingTag)
    }

    // Screens

    fun logScreenView(
        screenName: String,
        eventSet: List<*>?,
        activity: Activity?,
        section: String?,
        country: String?,
        userId: String?,
        source: String?,
        pageType: String?,
        campaignParams: Map<*, *>?,
    ) {
        // Null arguments get no entry at all, so a call with only userId set yields a map holding
        // just abbouserid. The map is built once and the same instance is passed to every tracker.
        val filters = HashMap<String, Any>()
        eventSet?.let { filters["eventset"] = it }
        userId?.let { filters["abbouserid"] = it }
        source?.let { filters["source"] = it }
        pageType?.let { filters["pagetype"] = it }
        campaignParams?.let { filters["eventdetail_campaignparams"] = it }
        forEachTracker {
            it.sendScreen(screenName, activity, section, country, filters = filters)
        }
    }

    fun sendScreenView(
        screenName: String,
        eventSet: List<*>?,
        activity: Activity?,
        section: String?,
        country: String?,
        userId: String?,
        source: String?,
        pageType: String?,
    ) {
        // Delegates with no campaign parameters, so the eventdetail_campaignparams entry is never
        // added on this path.
        logScreenView(screenName, eventSet, activity, section, country, userId, source, pageType, null)
    }

    fun trackIvrPage(page: AnalyticsIvrPage) {
        // Calls the companion's trackIvrPage for each tracker; logIvrPage below is an alias.
        forEachTracker { trackIvrPage(page, it) }
    }

    fun logIvrPage(page: AnalyticsIvrPage) {
        trackIvrPage(page)
    }

    fun trackDeepLink(url: String) {
        // The url is passed to each tracker as it stands, without being parsed here.
        forEachTracker { it.sendCampaignData(url) }
    }

    // User

    fun setIsUserComesWithMarketing(fromPush: Boolean) {
        forEachTracker { it.setFromPush(fromPush) }
    }

    fun setIsComesWithOpenProductPush(fromFavoritePush: Boolean) {
        forEachTracker { it.setFromFavoritePush(fromFavoritePush) }
    }

    fun setUserInfo(id: String, name: String, email: String, phone: String?) {
        // Uses the same hook as trackCustomer, with the guid set to null.
        forEachTracker { it.sendUserInfo(id, name, email, phone, null) }
    }

    fun trackCustomer(id: String, name: String, email: String, phone: String?, guid: String?) {
        forEachTracker { it.sendUserInfo(id, name, email, phone, guid) }
    }

    fun clearUser() {
        forEachTracker { it.sendLogOut() }
    }

    fun trackLogin(customerId: String, facebook: Boolean, google: Boolean, auto: Boolean) {
        forEachTracker { it.sendLogin(customerId, facebook, google, auto) }
    }

    fun trackSignUp(customerId: String?, facebook: Boolean, google: Boolean) {
        // The second argument is the constant 1 for every sign-up.
        forEachTracker { it.sendSignUp(customerId, 1, facebook, google) }
    }

    fun trackAccountInfo(vararg updatedFields: String) {
        // The spread operator passes the fields on as a vararg again. trackUserInfoUpdated and
        // trackPermissionUpdate both end here, the latter with a single field.
        forEachTracker { it.sendTrackUserProfileUpdated(*updatedFields) }
    }

    fun trackUserInfoUpdated(vararg updatedFields: String) {
        trackAccountInfo(*updatedFields)
    }

    fun trackPermissionUpdate(updatedField: String) {
        trackAccountInfo(updatedField)
    }

    // Search

    fun logSearchEvent(query: String) {
        forEachTracker { it.sendSearch(query) }
    }

    fun logProductClickEvent(query: String) {
        // The query is sent through sendSearchSuggest, not sendSearch.
        forEachTracker { it.sendSearchSuggest(query) }
    }

    fun trackProductSearched(data: SegmentProductSearched) {
        forEachTracker { trackProductSearched(data, it) }
    }

    // Products

    fun sendProductClicked(data: SegmentProductClicked) {
        // trackProductClicked below is an alias of this method.
        forEachTracker { trackProductClicked(data, it) }
    }

    fun trackProductClicked(data: SegmentProductClicked) {
        sendProductClicked(data)
    }

    fun trackProductsFiltered(data: SegmentProductsFiltered) {
        forEachTracker { it.sendProductListFilteredEvent(data) }
    }

    fun trackPromotionClicked(data: ClickEntry) {
        forEachTracker { trackClick(data, it) }
    }

    fun trackProductListView(name: String?, products: Array<Bundle>?) {
        forEachTracker { it.sendProductListView(name, products) }
    }

    fun trackProductListImpressions(productIds: Array<String>, prices: DoubleArray) {
        forEachTracker { it.sendProductListEvent(productIds, prices) }
    }

    fun sendProductDetailEvent(
        eventLabel: String,
        eventValue: Int,
        sourceType: Ani.SourceType = Ani.SourceType.None,
        entryModels: List<EntryModel>? = null,
        detailIds: List<Int>? = null,
    ) {
        forEachTracker { it.sendProductViewAni(eventLabel, eventValue, sourceType, entryModels, detailIds) }
    }

    fun trackAddToCartWithAds(
        priceId: String,
        value: Int,
        valueType: Ani.SourceType = Ani.SourceType.None,
        items: List<EntryModel>? = null,
        imageUrlList: List<Int>? = null,
    ) {
        // Only the Ani tracker reads the ads entries; the others get a plain add-to-cart.
        forEachTracker {
            // sendAdProductSeen runs only when both lists are given. The add-to-cart hook on the
            // next line runs for every tracker either way, with value as its last argument and the
            // other fields null.
            if (items != null && imageUrlList != null) it.sendAdProductSeen(priceId, valueType, items, imageUrlList)
            it.sendAddToCartEvent(priceId, null, null, null, null, null, value)
        }
    }

    fun sendViewItemEvent(
        itemId: String?,
        itemName: String?,
        ecommerceCategoryName: String?,
        currency: String?,
        valueEcommerce: Double?,
        brand: String?,
    ) {
        // The hook takes the category before the name, and the brand and value before the
        // currency, unlike this method's parameter order. Keep that mapping when editing either
        // side.
        forEachTracker { it.sendProductView(itemId, ecommerceCategoryName, itemName, brand, valueEcommerce, currency) }
    }

    fun trackProductDetail(
        ecoProductId: String?,
        productName: String?,
        categoryName: String?,
        currencyCodeAlias: String?,
        value: Double?,
        mBrand: String?,
    ) {
        // An alias of sendViewItemEvent, with the arguments in the same order.
        sendViewItemEvent(ecoProductId, productName, categoryName, currencyCodeAlias, value, mBrand)
    }

    fun trackSimilarProductsViewed(
        productCode: String?,
        productName: String?,
        productECommerceCategoryName: String?,
        productCurrencyCode: String?,
        productTotalPrice: Double?,
    ) {
        forEachTracker {
            it.sendSimilarProductListView(productCode, productName, productECommerceCategoryName, productCurrencyCode, productTotalPrice)
        }
    }

    /** The "show similar" button of a product card. */
    fun sendSimilarProductsClickedEvent(product: ProductViewModel) {
        // The product code is the key and the product name the value.
        logEvent("similar_products_clicked", product.code, product.name)
    }

    fun trackAddToFavorites(productCode: String?, categoryName: String?, brandName: String?, link: String?, price: Double?) {
        forEachTracker { it.sendProductAddToWish(productCode, categoryName, brandName, link, price) }
    }

    fun trackAddToWishlist(productCode: String?, collectionName: String?, collectionId: Any?, favoriteId: Any?, price: Double?) {
        // The collection name fills the category slot, and the brand and link slots are null;
        // collectionId and favoriteId are not sent.
        forEachTracker { it.sendProductAddToWish(productCode, collectionName, null, null, price) }
    }

    fun trackShareWinClick(category: String, category0: String, productSubCategoryTwo: String?, productId: String, clickedFrom: String) {
        forEachTracker { it.sendShareProduct(category, category0, productSubCategoryTwo, productId, clickedFrom) }
    }

    fun trackShareWinVariant(productCode: String, branchId: String, productCategory: String) {
        // Calls the three-argument sendShareProduct, a different hook from the five-argument one
        // above.
        forEachTracker { it.sendShareProduct(productCode, branchId, productCategory) }
    }

    fun sendWidgetClick(productCode: String, link: String, widgetName: String, index: Int?, linkDestination: String?) {
        // A null index is sent as 0, so a missing position looks the same as the first position.
        forEachTracker { it.sendProductClickAni(productCode, link, widgetName, index ?: 0, linkDestination) }
    }

    fun trackAds(productCodes: List<String>, orderId: Int, entryList: List<EntryModel>? = null, tagIds: List<Int>? = null, segmentIds: List<Int>? = null) {
        forEachTracker { it.sendAdTransaction(productCodes, orderId, entryList, tagIds, segmentIds) }
    }

    fun logAdsPurchase(
        content: List<String>,
        orderId: Int,
        entries: List<EntryModel>? = null,
        priceEntryIds: List<Int>? = null,
        entrySourceTypeIds: List<Int>? = null,
    ) {
        // An alias: priceEntryIds and entrySourceTypeIds land, by position, in trackAds' tagIds
        // and segmentIds slots.
        trackAds(content, orderId, entries, priceEntryIds, entrySourceTypeIds)
    }

    fun trackProductImpressions(products: List<SeenProduct>, sourceType: Ani.SourceType, listName: String?, selectedCode: String?) {
        // A null list name is sent as an empty string.
        forEachTracker { it.sendAdProductDetailSeen(products, sourceType, listName.orEmpty(), selectedCode) }
    }

    fun trackAdImpressions(adId: String, sourceType: Ani.SourceType, entries: List<EntryModel>, positions: List<Int>) {
        forEachTracker { it.sendAdProductSeen(adId, sourceType, entries, positions) }
    }

    // Ecommerce

    fun logEcommerceEvent(event: String, products: Array<Bundle>?, value: Double?, currency: String?) {
        forEachTracker { it.sendEcommerceData(event, products, value, currency) }
    }

    fun logPurchase(
        orderId: String,
        productCodes: List<String>,
        productNames: List<String>,
        categoryNames: List<String>,
        itemCount: Int,
        cartTotal: Double,
        total: Double,
        currency: String,
        grossProfit: Double,
        itemGrossProfits: List<Double>,
        quantities: List<Int>,
        displayCurrency: String,
        ecommTotal: Double,
        ecommTotalCurrency: String,
        grossProfitLocal: Double,
        revenueLocal: Double,
        paymentType: String,
        affiliateStatus: String,
        marketingNetProfit: Double,
        taxRate: Double?,
        shipping: Double?,
        itemMarketingNetProfits: List<Double>,
        isFirstOrder: Boolean,
    ) {
        forEachTracker {
            // Two lists are copied into new ArrayLists, so each tracker gets a fresh mutable list
            // rather than the caller's; itemMarketingNetProfits is passed without copying.
            it.sendTransaction(
                orderId, productCodes, productNames, categoryNames, itemCount, cartTotal, total, currency, grossProfit,
                ArrayList(itemGrossProfits), ArrayList(quantities), displayCurrency, ecommTotal, ecommTotalCurrency,
                grossProfitLocal, revenueLocal, paymentType, affiliateStatus, marketingNetProfit, taxRate, shipping,
                itemMarketingNetProfits, isFirstOrder,
            )
        }
    }

    fun logFirstOrder(
        orderId: String,
        productCodes: List<String>,
        categoryNames: List<String>,
        cartTotal: Double,
        total: Double,
        currency: String,
        itemCount: Int,
        ecommTotal: Double,
        ecommTotalCurrency: String,
        productNames: List<String>,
        quantities: List<Int>,
        grossProfitLocal: Double,
        revenueLocal: Double,
        affiliateStatus: String,
    ) {
        forEachTracker {
            // Only quantities is copied; the other lists go on as the caller passed them.
            it.sendFirstOrder(
                orderId, productCodes, categoryNames, cartTotal, total, currency, itemCount, ecommTotal, ecommTotalCurrency,
                productNames, ArrayList(quantities), grossProfitLocal, revenueLocal, affiliateStatus,
            )
        }
    }

    fun logMobileAppFirstOrder(productCodes: List<String>, categoryNames: List<String>, itemCount: Int, total: Double, cartTotal: Double, currency: String) {
        forEachTracker { it.sendInAppAcquisition(productCodes, categoryNames, itemCount, total, cartTotal, currency) }
    }

    fun logFirstVarVarOrder(orderId: String, productCodes: List<String>, categoryNames: List<String>, itemCount: Int, cartTotal: Double, total: Double, currency: String) {
        forEachTracker { it.sendFirstVarVarOrder(orderId, productCodes, categoryNames, itemCount, cartTotal, total, currency) }
    }

    fun logSubscriptionPurchase(
        orderId: String,
        productCodes: List<String>,
        categoryNames: List<String>,
        itemCount: Int,
        subscriptionTotal: Double,
        total: Double,
        currency: String,
    ) {
        forEachTracker {
            // toMutableList copies both lists before they are handed on.
            it.sendSubscriptionTransaction(orderId, productCodes.toMutableList(), categoryNames.toMutableList(), itemCount, subscriptionTotal, total, currency)
        }
    }

    fun trackSubscription(
        orderId: String,
        productCodes: List<String>,
        categoryNames: List<String>,
        itemCount: Int,
        subscriptionTotal: Double,
        total: Double,
        brandName: String,
    ) {
        logSubscriptionPurchase(orderId, productCodes, categoryNames, itemCount, subscriptionTotal, total, brandName)
    }

    /**
     * The thanks screen's purchase report (the older form with the Google Analytics hit): each
     * product goes out as an ecommerce item of a "purchase" event worth the revenue. The hit map
     * and the discount fields are the Google Analytics tracker's; no tracker here reads them.
     */
    fun trackPurchase(
        orderId: String,
        productCodes: List<String>,
        productNames: List<String>,
        categoryNames: List<String>,
        itemCount: Int,
        revenue: Double,
        price: Double,
        coupon: String,
        conversionValue: Double,
        hit: Map<String, String>?,
        itemConversionValues: List<Double>,
        quantities: List<Int>,
        brandName: String,
        campaignDiscount: Double,
        couponAttribute: String,
        productDiscount: Double,
        shippingDiscount: Double,
        guid: String?,
        paymentMethod: String,
        basketDiscount: Double,
    ) {
        // Builds one Bundle per product code and reads the other lists by the same index with
        // getOrNull. With 3 codes and 2 names, the third bundle stores item_name as null, while a
        // missing quantity or price leaves that key out entirely.
        val products = productCodes.indices.map { i ->
            Bundle().apply {
                putString("item_id", productCodes[i])
                putString("item_name", productNames.getOrNull(i))
                putString("item_category", categoryNames.getOrNull(i))
                putString("item_brand", brandName)
                quantities.getOrNull(i)?.let { putLong("quantity", it.toLong()) }
                itemConversionValues.getOrNull(i)?.let { putDouble("price", it) }
            }
        }.toTypedArray()
        // The currency goes out as null; coupon, guid and paymentMethod are not forwarded either.
        logEcommerceEvent("purchase", products, revenue, null)
    }

    /** Facebook's purchase event: the first-order hook with the same order totals. */
    fun trackFacebookPurchase(
        orderId: String,
        productCodes: List<String>,
        categoryNames: List<String>,
        revenue: Double,
        price: Double,
        coupon: String,
        itemCount: Int,
        campaignDiscount: Double,
        couponAttribute: String,
        productNames: List<String>,
        quantities: List<Int>,
        productDiscount: Double,
        shippingDiscount: Double,
        paymentMethod: String,
    ) {
        forEachTracker {
            // Every tracker receives this named event, keyed by the order id with the revenue as
            // text, so 149.9 becomes "149.9".
            it.sendEvent("fb_mobile_purchase", orderId, revenue.toString())
        }
    }

    /** Criteo's transaction event: the product codes with the order total. */
    fun trackCriteoPurchase(
        productCodes: List<String>,
        categoryNames: List<String>,
        itemCount: Int,
        price: Double,
        revenue: Double,
        coupon: String,
    ) {
        // Every product gets the same price: three codes with a price of 20.0 give [20.0, 20.0,
        // 20.0].
        forEachTracker { it.sendProductListEvent(productCodes.toTypedArray(), DoubleArray(productCodes.size) { price }) }
    }

    /** Google's in-app acquisition event for the order. */
    fun trackGooglePurchase(
        orderId: String,
        productCodes: List<String>,
        categoryNames: List<String>,
        itemCount: Int,
        revenue: Double,
        price: Double,
        coupon: String,
    ) {
        // Revenue fills the total slot and price the cart-total slot, and the currency is an empty
        // string.
        forEachTracker { it.sendInAppAcquisition(productCodes, categoryNames, itemCount, revenue, price, "") }
    }

    fun trackProductsViewed(data: SegmentProductsViewed) {
        forEachTracker { it.sendProductsViewedEvent(data) }
    }

    fun trackPromotionsViewed(data: List<SegmentPromotionsViewed>) {
        forEachTracker { it.sendPromotionsViewedEvent(data) }
    }

    fun trackCouponsSegment(data: SegmentModel) {
        forEachTracker { it.sendCouponsViewedEvent(data) }
    }

    /** A listing ad seen in a product list: its name, the list's source and the ad's ids. */
    fun trackAdImpression(adName: String, sourceType: Ani.SourceType, adIds: List<*>, trackingUrls: List<*>) {
        // Ad ids are joined with commas and no spaces, so [7, 9] gives "7,9" and an empty list an
        // empty string; trackingUrls are not sent.
        forEachTracker { it.sendEvent("ad_impression", adName, adIds.joinToString(",")) }
    }

    fun trackSegmentOrderCompleted(data: SegmentOrderCompletedModel) {
        forEachTracker { trackOrderCompleted(data, it) }
    }

    fun logSegmentOrderCompleted(data: SegmentOrderCompletedModel) {
        trackSegmentOrderCompleted(data)
    }

    fun trackCancel(
        amountOfDaysAfterPurchase: String,
        branchId: String,
        categoryName: String,
        orderNumber: Int,
        revenue: Double?,
        currency: String?,
    ) {
        forEachTracker { it.sendCancelOrder(amountOfDaysAfterPurchase, branchId, categoryName, orderNumber, revenue, currency) }
    }

    fun trackRefund(orderNumber: Int?, revenue: Double?, currency: String?) {
        forEachTracker { it.sendRefund(orderNumber, revenue, currency) }
    }

    // Post sale

    fun sendPostSaleEvent(postSale: SegmentPostSale) {
        // trackCancelPostSale and trackCancelSegment both end here; returns go through
        // sendPostSaleReturnEvent instead.
        forEachTracker { it.sendProductCancelled(postSale) }
    }

    fun trackCancelPostSale(postSale: SegmentPostSale) {
        sendPostSaleEvent(postSale)
    }

    fun trackCancelSegment(postSale: SegmentPostSale) {
        sendPostSaleEvent(postSale)
    }

    fun sendPostSaleReturnEvent(postSale: SegmentPostSale) {
        // trackReturnPostSale and trackRefundSegment both end here.
        forEachTracker { it.sendProductReturned(postSale) }
    }

    fun trackReturnPostSale(postSale: SegmentPostSale) {
        sendPostSaleReturnEvent(postSale)
    }

    fun trackRefundSegment(postSale: SegmentPostSale) {
        sendPostSaleReturnEvent(postSale)
    }

    // Reviews

    fun sendReviewCreatedEvent(data: SegmentReviewModel) {
        // trackReviewCreated is an alias; updates go through sendReviewUpdatedEvent.
        forEachTracker { it.sendProductReviewCreatedEvent(data) }
    }

    fun trackReviewCreated(data: SegmentReviewModel) {
        sendReviewCreatedEvent(data)
    }

    fun sendReviewUpdatedEvent(data: SegmentReviewModel) {
        forEachTracker { it.sendProductReviewUpdatedEvent(data) }
    }

    fun trackReviewUpdated(data: SegmentReviewModel) {
        sendReviewUpdatedEvent(data)
    }

    // Vouchers

    fun trackVouchersViewed(data: SegmentVouchersViewed) {
        // Calls the companion's trackVouchersViewed once per tracker; sendVouchersViewedSegment is
        // an alias.
        forEachTracker { trackVouchersViewed(data, it) }
    }

    fun sendVouchersViewedSegment(data: SegmentVouchersViewed) {
        trackVouchersViewed(data)
    }

    fun trackVouchersCollected(data: SegmentVouchersCollected) {
        // The three methods below are aliases that all end here.
        forEachTracker { trackVouchersCollected(data, it) }
    }

    fun trackVouchersCollectedSegment(data: SegmentVouchersCollected) {
        trackVouchersCollected(data)
    }

    fun sendVouchersCollectedSegment(data: SegmentVouchersCollected) {
        trackVouchersCollected(data)
    }

    fun sendVouchersCollectedEvent(segmentModel: SegmentVouchersCollected) {
        trackVouchersCollected(segmentModel)
    }

    /**
     * One tracker at a time: the callbacks that hold a model and receive a tracker call these.
     */
    companion object {
        @JvmStatic
        fun trackOrderCompleted(data: SegmentOrderCompletedModel, tracker: AbstractAnalyticsTracker) {
            tracker.sendOrderCompleted(data)
        }

        @JvmStatic
        fun trackClick(data: ClickEntry, tracker: AbstractAnalyticsTracker) {
            tracker.sendPromotionClickedEvent(data)
        }

        @JvmStatic
        fun trackEventNames(names: Array<String>, tracker: AbstractAnalyticsTracker) {
            // Names are sent in array order, one sendEvent per name with no key or value.
            names.forEach { tracker.sendEvent(it) }
        }

        @JvmStatic
        fun trackIvrPage(page: AnalyticsIvrPage, tracker: AbstractAnalyticsTracker) {
            tracker.sendIvrClick(page)
        }

        @JvmStatic
        fun trackProductClicked(data: SegmentProductClicked, tracker: AbstractAnalyticsTracker) {
            tracker.sendProductClickedEvent(data)
        }

        @JvmStatic
        fun trackProductSearched(data: SegmentProductSearched, tracker: AbstractAnalyticsTracker) {
            tracker.sendProductsSearchedEvent(data)
        }

        @JvmStatic
        fun trackVouchersCollected(data: SegmentVouchersCollected, tracker: AbstractAnalyticsTracker) {
            tracker.sendVoucherCollectedEvent(data)
        }

        @JvmStatic
        fun trackVouchersViewed(data: SegmentVouchersViewed, tracker: AbstractAnalyticsTracker) {
            tracker.sendVouchersViewedEvent(data)
        }

        /**
         * The per-tracker step that ConfigLambda's branch 0 hands a tracker to. The tree names no
         * property it sets, so it sends nothing and leaves the tracker as it is.
         */
        @JvmStatic
        fun applyCommonProperties(tracker: AbstractAnalyticsTracker) {
        }

        @JvmStatic
        fun logFlagEvent(flag: String, tracker: AbstractAnalyticsTracker) {
            // The flag becomes an event name with no key or value.
            tracker.sendEvent(flag)
        }

        /** The order properties of an event: its id, revenue and currency. */
        @JvmStatic
        fun putOrderProperties(orderId: Int?, revenue: Double?, currency: String?, builder: eventprops.EventPropertyBuilder?) {
            // With a null builder nothing is put. Null values are still passed to put, so whether
            // they are stored depends on the builder.
            builder?.put("order_id", orderId)
            builder?.put("revenue", revenue)
            builder?.put("currency", currency)
        }

        /** The product properties of an event: its id, name and category. */
        @JvmStatic
        fun putProductProperties(productId: String?, name: String?, category: String?, builder: eventprops.EventPropertyBuilder?) {
            // The same null handling as putOrderProperties applies: a null builder skips
            // everything, and null values are still passed on.
            builder?.put("product_id", productId)
            builder?.put("name", name)
            builder?.put("category", category)
        }
    }
}
