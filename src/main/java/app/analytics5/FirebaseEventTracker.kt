/*
 * Sends app analytics calls to Firebase Analytics as named events with Bundle parameters, and
 * keeps the current customer identifier in step with Firebase and the error reporter. Most
 * overrides build a bundle through BundleFactory and go through the private logEvent, which
 * normalizes the event name, logs it, and then passes the unnormalized name and the bundle to a
 * SwitchFunction2. The identifier is loaded from local storage at construction and changed by
 * login, sign-up, user info and logout through setCustomerIdentifier. logGclidPickup and the cs_id
 * event call Firebase directly, so they skip both normalization and the SwitchFunction2.
 */
package app.analytics5

import android.app.Activity
import android.os.Bundle
import app.analytics3.FirebaseAnalyticsHolder
import app.analytics4.AbstractAnalyticsTracker
import app.collections.ListUtils
import reporting.ErrorReporter
import app.ecommerce.NetworkModule
import app.helper.BundleFactory
import app.local.LocalStorage
import app.text2.TextHelper
import app.ui.splash.SwitchFunction2
import com.rallemex.data.local.LocalKeys
import com.google.firebase.analytics.FirebaseAnalytics

class FirebaseEventTracker(localRepo: LocalStorage) : AbstractAnalyticsTracker() {
    val firebaseAnalytics: FirebaseAnalytics
    /**
     * Holds the last identifier passed to setCustomerIdentifier, which is read only to detect a
     * switch between two non-empty identifiers.
     */
    var currentCustomerIdentifier: String? = null
    val switchFunction: SwitchFunction2 = SwitchFunction2(13)

    init {
        // Must be assigned before the next call, since setCustomerIdentifier logs events and sets
        // the user id through this instance.
        firebaseAnalytics = FirebaseAnalyticsHolder.getAnalytics()
        val key = LocalKeys.NOT_FOUND
        // Restores the stored identifier, or the empty string when none is saved, which also
        // attempts a cs_id event on every construction.
        setCustomerIdentifier(localRepo.getOrDefault(String::class, "CustomerIdentifier", "") as String?)
    }

    override fun sendShareProduct(productCode: String, branchId: String, productCategory: String) {
        logEvent("share", BundleFactory.create("item_id" to productCode))
    }

    override fun sendProductAddToWish(
        code: String?,
        brand: String?,
        category: String?,
        currency: String?,
        price: Double?,
    ) {
        val itemsBundle = NetworkModule.createItemBundle(code, brand, category)
        logEvent("add_to_wishlist", BundleFactory.create("items" to itemsBundle, FirebaseAnalytics.Param.VALUE to price, FirebaseAnalytics.Param.CURRENCY to currency))
    }

    override fun sendProductView(
        code: String?,
        brand: String?,
        category: String?,
        currency: String?,
        price: Double?,
        listPrice: String?,
        mbp: Boolean,
    ) {
        val itemsBundle = NetworkModule.createItemBundle(code, brand, category)
        logEvent("view_item", BundleFactory.create("items" to itemsBundle, FirebaseAnalytics.Param.VALUE to price, FirebaseAnalytics.Param.CURRENCY to currency))
    }

    override fun sendProductListView(listKey: String?, items: Array<Bundle>?) {
        logEvent("view_item_list", BundleFactory.create("items" to items))
    }

    override fun sendSimilarProductListView(productCode: String?, productName: String?, productCategory: String?, currency: String?, price: Double?) {
        logEvent(
            "Product Similar List Viewed",
            BundleFactory.create("item_id" to productCode, "item_name" to productName, "item_category" to productCategory, FirebaseAnalytics.Param.VALUE to price, FirebaseAnalytics.Param.CURRENCY to currency)
        )
    }

    /**
     * normalize defaults to true, and only sendRemoteConfigEvent turns it off so that its key is
     * logged verbatim.
     */
    private fun logEvent(event: String, bundle: Bundle? = null, normalize: Boolean = true) {
        val analytics = firebaseAnalytics
        var eventName = event
        if (normalize) {
            eventName = normalize(event)
        }
        analytics.logEvent(eventName, bundle)
        // The SwitchFunction2 sees the original event name, not the normalized one, and gets an
        // empty Bundle when none was given, so it never receives null.
        switchFunction.invoke(event, bundle ?: Bundle())
    }

    override fun sendCancelOrder(amountOfDaysAfterPurchase: String, branchId: String, categoryName: String, status: Int, attributeValue: Double?, category: String?) {
        // A cancellation is logged as a refund event, passing status, attributeValue and category
        // as its order id, value and currency.
        sendRefund(status, attributeValue, category)
    }

    override fun sendRefund(orderId: Int?, revenue: Double?, currencyCode: String?) {
        logEvent(
            "refund",
            BundleFactory.create(
                FirebaseAnalytics.Param.TRANSACTION_ID to orderId,
                FirebaseAnalytics.Param.VALUE to revenue,
                FirebaseAnalytics.Param.CURRENCY to currencyCode,
            )
        )
    }

    override fun sendLogOut() {
        setCustomerIdentifier(null)
    }

    override fun sendLogin(customerIdentifier: String, facebook: Boolean, google: Boolean, auto: Boolean) {
        // The flags are checked in a fixed order: auto=true with facebook=true gives "auto",
        // facebook with google gives "facebook", and all false gives "email".
        val method = if (auto) "auto" else if (facebook) "facebook" else if (google) "google" else "email"
        setCustomerIdentifier(customerIdentifier)
        logEvent("login", BundleFactory.create("method" to method))
    }

    override fun sendSignUp(key: String?, navigationTitleResId: Int, cardWasOpen: Boolean, ask: Boolean) {
        // A null key clears the identifier, just as logout does.
        setCustomerIdentifier(key)
        logEvent("sign_up", BundleFactory.create("method" to "email"))
    }

    override fun sendSearch(searchTerm: String) {
        logEvent("search", BundleFactory.create("search_term" to searchTerm))
    }

    fun setCustomerIdentifier(customerIdentifier: String?) {
        val analytics: FirebaseAnalytics
        val id: String = customerIdentifier ?: ""
        analytics = firebaseAnalytics
        // Only a switch between two non-empty identifiers is reported: "A1" to "B2" is reported,
        // while "A1" to null on logout or "" to "A1" on a first login are not.
        if (TextHelper.isNotNullOrEmpty(currentCustomerIdentifier) && TextHelper.isNotNullOrEmpty(customerIdentifier) && currentCustomerIdentifier != customerIdentifier) {
            ErrorReporter.getInstance().report(Throwable("Customer identifier changed from $currentCustomerIdentifier to $customerIdentifier"))
        }
        currentCustomerIdentifier = customerIdentifier
        // A failure while logging cs_id is swallowed, so the user ids below are still updated.
        runCatching {
            analytics.logEvent("cs_id", BundleFactory.create("id" to (customerIdentifier ?: "")))
        }
        // The error reporter gets "" for a missing identifier, while Firebase below receives the
        // null itself.
        ErrorReporter.getInstance().setUserId(id)
        analytics.setUserId(customerIdentifier)
    }

    fun logGclidPickup(gclid: String?, utmSource: String?, utmMedium: String?, utmCampaign: String?) {
        val bundle = Bundle()
        // gclid is always written, even when null, while each utm field is added only when it is
        // non-empty.
        bundle.putString("gclid_manual", gclid)
        if (!utmSource.isNullOrEmpty()) {
            bundle.putString("utm_source", utmSource)
        }
        if (!utmMedium.isNullOrEmpty()) {
            bundle.putString("utm_medium", utmMedium)
        }
        if (!utmCampaign.isNullOrEmpty()) {
            bundle.putString("utm_campaign", utmCampaign)
        }
        firebaseAnalytics.logEvent("gclid_pickup", bundle)
    }

    override fun sendUserInfo(accountId: String, accountName: String, accountEmail: String, attributionId: String?, mbpid: String?) {
        // Only mbpid is used; the account fields are ignored.
        setCustomerIdentifier(mbpid)
    }

    override fun sendScreen(
        screenName: String,
        activity: Activity?,
        section: String?,
        subSection: String?,
        gender: String?,
        state: String?,
        label: String?,
        additionalObjectMap: Map<String, Any>?,
    ) {
        // The screen name is normalized here as a parameter value, and the screen class falls back
        // to "" when no activity is given.
        val bundle = BundleFactory.create(
            FirebaseAnalytics.Param.SCREEN_NAME to normalize(screenName),
            FirebaseAnalytics.Param.SCREEN_CLASS to (activity?.javaClass?.name ?: ""),
        )
        logEvent("screen_view", bundle)
    }

    override fun sendTransaction(
        orderId: String,
        productCodesList: List<String>,
        productNamesList: List<String>,
        productEcommerceCategoriesList: List<String>,
        productCount: Int,
        revenue: Double,
        subtotal: Double,
        currencyCode: String,
        grossProfit: Double,
        productGrossProfitList: ArrayList<Double>,
        productQuantitiesList: ArrayList<Int>,
        displayCurrencyCode: String,
        ecommTotal: Double,
        ecommTotalCurrencyCode: String,
        displayTotal: Double,
        discountTotal: Double,
        paymentType: String,
        affStatus: String,
        marketingNetProfit: Double,
        tax: Double?,
        shipping: Double?,
        productMarketingNetProfitList: List<Double>,
        isFirstOrder: Boolean,
    ) {
        val products = ArrayList<Bundle>()
        var i = 0
        // Builds one item bundle per product code, taking the name, category, quantity, net profit
        // and gross profit at the same index from the parallel lists, so the code at position 1
        // pairs with productNamesList[1] and so on.
        for (item in productCodesList) {
            val skus = item as String
            products.add(
                NetworkModule.createItemBundle(
                    skus,
                    ListUtils.getOrNull(i, productNamesList) as String?,
                    ListUtils.getOrNull(i, productEcommerceCategoriesList) as String?,
                    ListUtils.getOrNull(i, productQuantitiesList) as Int?,
                    ListUtils.getOrNull(i, productMarketingNetProfitList) as Double?,
                    ListUtils.getOrNull(i, productGrossProfitList) as Double?,
                )
            )
            i++
        }
        val bundle = BundleFactory.create(
            FirebaseAnalytics.Param.TRANSACTION_ID to orderId,
            "items" to products,
            FirebaseAnalytics.Param.VALUE to revenue,
            FirebaseAnalytics.Param.CURRENCY to currencyCode,
            "firstorder" to isFirstOrder,
            "mnp" to marketingNetProfit,
            "gp" to grossProfit
        )
        // Tax and shipping are added only when present, so a null leaves the key out rather than
        // storing zero.
        if (tax != null) bundle.putDouble("tax", tax)
        if (shipping != null) bundle.putDouble("shipping", shipping)
        logEvent("purchase", bundle)
        // A second mnp event repeats the order id and items but uses the marketing net profit as
        // its value.
        logEvent("mnp", BundleFactory.create(FirebaseAnalytics.Param.TRANSACTION_ID to orderId, "items" to products, FirebaseAnalytics.Param.VALUE to marketingNetProfit, FirebaseAnalytics.Param.CURRENCY to currencyCode))
    }

    override fun sendEcommerceData(event: String, payload: Array<Bundle>?, value: Double?, currency: String?) {
        // The caller's event name still passes through normalization.
        logEvent(event, BundleFactory.create("items" to payload, FirebaseAnalytics.Param.VALUE to value, FirebaseAnalytics.Param.CURRENCY to currency))
    }

    override fun sendAddToCartTestEvent() {
        logEvent("AddToCartTest")
    }

    override fun sendMarketPurchase(
        orderId: String,
        productCodesList: List<String>,
        price: Double,
        ecommTotalCurrencyCode: String,
        revenue: Double,
        totalAmount: Double,
        totalCurrency: String,
        currencyCode: String,
        contentId: Int,
        reducedDate: Boolean,
        volume: Double,
    ) {
        // Only the order id, the revenue and the total currency are sent.
        logEvent("market_purchase", BundleFactory.create(FirebaseAnalytics.Param.TRANSACTION_ID to orderId, "revenue" to revenue, FirebaseAnalytics.Param.CURRENCY to totalCurrency))
    }

    override fun sendMarketAddToCartEvent(
        code: String?,
        name: String?,
        category: String?,
        price: Double?,
        value: Double?,
        currencyCode: String?,
        quantity: Int?,
    ) {
        // Missing fields get defaults: code and name "", value 0.0, currency "TRY" and quantity 1.
        logEvent(
            "market_add_to_cart",
            BundleFactory.create("code" to (code ?: ""), FirebaseAnalytics.Param.VALUE to (value ?: 0.0), "name" to (name ?: ""), FirebaseAnalytics.Param.CURRENCY to (currencyCode ?: "TRY"), "quantity" to (quantity ?: 1))
        )
    }

    override fun sendAddToCartEvent(
        sku: String?,
        productName: String?,
        category: String?,
        listPrice: Double?,
        price: Double?,
        currencyCode: String?,
        quantity: Int?,
    ) {
        // The item bundle carries the sku, name, category and quantity; listPrice is not sent.
        logEvent("add_to_cart", BundleFactory.create("items" to NetworkModule.createItemBundle(sku, productName, category, quantity), FirebaseAnalytics.Param.VALUE to price, FirebaseAnalytics.Param.CURRENCY to currencyCode))
    }

    override fun sendFirstOrder(
        orderId: String,
        productCodesList: List<String>,
        productEcommerceCategoriesList: List<String>,
        revenue: Double,
        shippingCost: Double,
        currencyCode: String,
        productCount: Int,
        ecommTotal: Double,
        ecommTotalCurrencyCode: String,
        productNamesList: List<String>,
        productQuantitiesList: ArrayList<Int>,
        grossProfit: Double,
        netProfit: Double,
        affStatus: String,
    ) {
        val products = ArrayList<Bundle>()
        var i = 0
        // Uses the same per-index item building as sendTransaction, but without the profit
        // figures.
        for (item in productCodesList) {
            val skus = item as String
            products.add(
                NetworkModule.createItemBundle(
                    skus,
                    ListUtils.getOrNull(i, productNamesList) as String?,
                    ListUtils.getOrNull(i, productEcommerceCategoriesList) as String?,
                    ListUtils.getOrNull(i, productQuantitiesList) as Int?,
                )
            )
            i++
        }
        logEvent("FirstOrder", BundleFactory.create(FirebaseAnalytics.Param.TRANSACTION_ID to orderId, "items" to products, FirebaseAnalytics.Param.VALUE to revenue, FirebaseAnalytics.Param.CURRENCY to currencyCode))
    }

    override fun sendRemoteConfigEvent(key: String) {
        // The remote config key becomes the event name as is, with no normalization and no
        // parameters.
        logEvent(key, null, false)
    }
}
