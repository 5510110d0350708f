/*
 * Sends the app's shopping and account events to one of two analytics back ends, chosen once by
 * which constructor runs. The LocalStorage constructor sets mode 0 and sends Adjust events. The
 * Application constructor sets mode 1 and logs through a lazily built AnalyticsFacade. Every
 * override switches on mode: one branch builds and sends the event itself, and for many events the
 * other branch hands the call to AbstractAnalyticsTracker. Mode-0 branches fill partner
 * parameters, add shared fields through addCommonParameters and call Adjust.trackEvent, while
 * mode-1 branches turn product lists into JSON text inside a bundle. Because lazyFacade is cast to
 * match the mode, addCommonParameters belongs only in mode-0 code and getFacade only in mode-1
 * code.
 */
package app.analytics5

import app.analytics4.AbstractAnalyticsTracker
import app.guard.ClassLoadGuard
import app.helper.AnalyticsFacade
import app.helper.BundleFactory
import app.helper.FacebookLogger
import app.helper.UserDataHelper
import app.helper.UserIdentityHelper
import app.local.LocalStorage
import app.segment.DigitExtractor
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import android.app.Application
import android.os.Build
import java.math.BigDecimal
import java.util.Currency
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.json.JSONArray

class EcommerceEventTracker : AbstractAnalyticsTracker {
    // 0: events go to Adjust, 1: events go to the Facebook logger
    val mode: Int
    // LocalStorage in mode 0, Lazy<AnalyticsFacade> in mode 1
    val lazyFacade: Any
    /**
     * Mode 0 keeps the storage in lazyFacade so that addCommonParameters can read the customer
     * identifier from it for each Adjust event.
     */
    constructor(localRepo: LocalStorage) : super() {
        mode = 0
        lazyFacade = localRepo
    }
    /**
     * Mode 1 stores an unevaluated Lazy, so the AnalyticsFacade is built from the application on
     * the first getFacade call, not when the tracker is created. Events that never reach a mode-1
     * branch never create it.
     */
    constructor(application: Application) : super() {
        mode = 1
        lazyFacade = lazy { AnalyticsFacade(application) }
    }

    /**
     * The unchecked cast only holds in mode 1. In mode 0 lazyFacade is a LocalStorage, and the
     * cast would throw ClassCastException, so every call sits inside a mode-1 branch. Reading
     * value builds the facade once and returns that same instance on later calls.
     */
    @Suppress("UNCHECKED_CAST")
    fun getFacade(): AnalyticsFacade = (lazyFacade as Lazy<AnalyticsFacade>).value
    /**
     * Adds the fields shared by mode-0 Adjust events as callback parameters: manufacturer plus
     * model, such as "Acme X1", and the fixed app version string. The cast to LocalStorage throws
     * outside mode 0, which is why only mode-0 branches call this.
     */
    fun addCommonParameters(event: AdjustEvent) {
        event.addCallbackParameter("device_model", "${Build.MANUFACTURER} ${Build.MODEL}")
        event.addCallbackParameter("app_version", "6.9.0")
        val lh = lazyFacade as LocalStorage
        // user_id is attached only while the storage reports isReady. The lookup passes a null
        // default, so a missing identifier yields a null value rather than an exception.
        if (lh.isReady) event.addCallbackParameter(
            "user_id",
            lh.getOrDefault(String::class, "CustomerIdentifier", null) as String?
        )
    }

    override fun sendSubscriptionTransaction(
        orderId: String,
        subscribeProductCodeList: MutableList<String>,
        productEcommerceCategoriesList: MutableList<String>,
        quantity: Int,
        basePrice: Double,
        totalPrice: Double,
        displayCurrencyCode: String
    ) {
        // In mode 0 one order-style Adjust event is sent through trackAdjustEvent, with revenue
        // set to basePrice in displayCurrencyCode and with no aff_status. Codes ["A1","B2"] become
        // the single partner value "A1,B2", and categories are passed through
        // replaceTurkishCharacters before joining. Mode 1 leaves the event to the base tracker.
        when (mode) {
            0 -> {
                trackAdjustEvent(
                    "p1rof2",
                    orderId,
                    subscribeProductCodeList.joinToString(","),
                    productEcommerceCategoriesList.joinToString(",") {
                        it.replaceTurkishCharacters()
                    },
                    quantity,
                    basePrice,
                    totalPrice,
                    displayCurrencyCode
                )
            }

            else -> {
                super.sendSubscriptionTransaction(
                    orderId,
                    subscribeProductCodeList,
                    productEcommerceCategoriesList,
                    quantity,
                    basePrice,
                    totalPrice,
                    displayCurrencyCode
                )
            }
        }
    }

    override fun sendFirstOrder(
        orderId: String,
        productCodesList: List<String>,
        productEcommerceCategoriesList: List<String>,
        basePrice: Double,
        totalPrice: Double,
        currencyCode: String,
        quantity: Int,
        value: Double,
        ecommTotalCurrencyCode: String,
        productNamesList: List<String>,
        productQuantitiesList: ArrayList<Int>,
        grossProfit: Double,
        netProfit: Double,
        affStatus: String
    ) {
        // Mode 0 sends one Adjust event whose revenue is basePrice in currencyCode, tagged with
        // affStatus. Mode 1 logs a "Subscribe" event whose amount is value, with the currency
        // taken from ecommTotalCurrencyCode rather than currencyCode.
        when (mode) {
            0 -> {
                trackAdjustEvent(
                    "o5q1le",
                    orderId,
                    productCodesList.joinToString(","),
                    productEcommerceCategoriesList.joinToString(",") {
                        it.replaceTurkishCharacters()
                    },
                    quantity,
                    basePrice,
                    totalPrice,
                    currencyCode,
                    affStatus
                )
            }

            else -> {
                // JSONArray wraps the codes, so ["A1","B2"] becomes the JSON text ["A1","B2"], and
                // that text is stored as one bundle string.
                val contentIds = JSONArray(productCodesList).toString()
                getFacade().logEvent(
                    "Subscribe",
                    value,
                    BundleFactory.bundleOf(
                        "fb_content_type" to "product",
                        "fb_content_id" to contentIds,
                        "fb_currency" to ecommTotalCurrencyCode
                    )
                )
            }
        }
    }

    override fun sendMarketPurchase(
        orderId: String,
        productCodesList: List<String>,
        value: Double,
        ecommTotalCurrencyCode: String,
        totalPrice: Double,
        basePrice: Double,
        totalCurrency: String,
        currencyCode: String,
        quantity: Int,
        sendExtra: Boolean,
        altBasePrice: Double
    ) {
        // Mode 0 sends the same purchase payload two or three times under different tokens. Mode 1
        // logs a single "StartTrial" event with value as its amount.
        when (mode) {
            0 -> {
                // The joined ids are computed once and captured by the local function, so every
                // token sends the same product_id.
                val productId = productCodesList.joinToString(",")
                // The same purchase payload is sent under several event tokens
                fun trackPurchaseEvent(eventToken: String, revenue: Double) {
                    val adjustEvent = AdjustEvent(eventToken)
                    adjustEvent.setRevenue(revenue, currencyCode)
                    adjustEvent.addCallbackParameter("orderId", orderId)
                    adjustEvent.addPartnerParameter("transaction_id", orderId)
                    adjustEvent.addPartnerParameter("currency", currencyCode)
                    adjustEvent.addPartnerParameter("base_price", revenue.toString())
                    adjustEvent.addPartnerParameter("total_price", totalPrice.toString())
                    adjustEvent.addPartnerParameter("product_id", productId)
                    adjustEvent.addPartnerParameter("quantity", quantity.toString())
                    addCommonParameters(adjustEvent)
                    Adjust.trackEvent(adjustEvent)
                }
                // With sendExtra false, two events go out: this one and the altBasePrice one. With
                // sendExtra true there are three, and the first two carry identical values under
                // different tokens.
                trackPurchaseEvent("l4ydwv", basePrice)
                if (sendExtra) trackPurchaseEvent("31m75h", basePrice)
                // altBasePrice becomes both the revenue and the base_price of this last event,
                // while total_price stays totalPrice.
                trackPurchaseEvent("qh2cdc", altBasePrice)
            }

            else -> {
                val contentIds = JSONArray(productCodesList).toString()
                getFacade().logEvent(
                    "StartTrial",
                    value,
                    BundleFactory.bundleOf(
                        "fb_content_type" to "product",
                        "fb_content_id" to contentIds,
                        "fb_currency" to ecommTotalCurrencyCode
                    )
                )
            }
        }
    }


    override fun sendTransaction(
        orderId: String,
        productCodesList: List<String>,
        productNamesList: List<String>,
        productEcommerceCategoriesList: List<String>,
        quantity: Int,
        basePrice: Double,
        totalPrice: Double,
        currencyCode: String,
        displayBasePrice: Double,
        productGrossProfitList: ArrayList<Double>,
        productQuantitiesList: ArrayList<Int>,
        displayCurrencyCode: String,
        grossProfitTotal: Double,
        ecommTotalCurrencyCode: String,
        itemDiscount: Double,
        shippingFee: Double,
        paymentType: String,
        affStatus: String,
        netProfitTotal: Double,
        transactionRate: Double?,
        productNetProfitTotal: Double?,
        productMarketingNetProfitList: List<Double>,
        isFirstOrder: Boolean
    ) {
        when (mode) {
            0 -> {
                // A zero basePrice stops mode 0 before any of the three events is sent. Mode 1 has
                // no such check and logs whatever grossProfitTotal holds.
                if (basePrice == 0.0) return
                // Ids and cleaned categories are joined once and reused by all three events below.
                val productIds = productCodesList.joinToString(",")
                val productCategories = productEcommerceCategoriesList.joinToString(",") {
                    it.replaceTurkishCharacters()
                }
                // The first event reports basePrice in currencyCode and is the only one of the
                // three that carries affStatus. The other two leave aff_status null through the
                // default argument.
                trackAdjustEvent(
                    "onkdek",
                    orderId,
                    productIds,
                    productCategories,
                    quantity,
                    basePrice,
                    totalPrice,
                    currencyCode,
                    affStatus
                )

                // The second event reports displayBasePrice as revenue but in displayCurrencyCode,
                // while total_price is still the same totalPrice.
                trackAdjustEvent(
                    "rov0y4",
                    orderId,
                    productIds,
                    productCategories,
                    quantity,
                    displayBasePrice,
                    totalPrice,
                    displayCurrencyCode
                )
                // The third event uses netProfitTotal as its revenue and base_price, again in
                // displayCurrencyCode.
                trackAdjustEvent(
                    "qdn40r",
                    orderId,
                    productIds,
                    productCategories,
                    quantity,
                    netProfitTotal,
                    totalPrice,
                    displayCurrencyCode
                )
            }

            else -> {
                // Builds one JSON object per product code, pairing each code with the quantity at
                // the same index. Codes ["A1","B2"] with quantities [2] give
                // [{"id":"A1","quantity":2},{"id":"B2","quantity":null}], because getOrNull yields
                // null past the end of the quantities list.
                val contents = ArrayList<JsonObject>()
                productCodesList.forEachIndexed { index, productCode ->
                    contents.add(buildJsonObject {
                        put("id", productCode)
                        put("quantity", productQuantitiesList.getOrNull(index))
                    })
                }
                val contentArray = JsonArray(contents)
                val facade = getFacade()
                // The purchase amount reported to the logger is grossProfitTotal, not basePrice or
                // totalPrice.
                val purchaseAmount = BigDecimal.valueOf(grossProfitTotal)
                // Currency.getInstance throws IllegalArgumentException for a code that is not an
                // ISO 4217 currency. This line sits outside the guarded block below, so that
                // exception reaches the caller.
                val currency = Currency.getInstance(ecommTotalCurrencyCode)
                val parameters = BundleFactory.bundleOf(
                    "fb_content_type" to "product",
                    "fb_content" to contentArray.toString(),
                    "Payment_Type" to paymentType
                )
                val logger = facade.logger
                // Purchase logging is skipped while the logger is flagged as crashing; its errors are swallowed
                if (!ClassLoadGuard.isCrashing(logger)) {
                    try {
                        if (!ClassLoadGuard.isCrashing(FacebookLogger::class.java)) {
                            try {
                                logger.logPurchase(purchaseAmount, currency, parameters, false, null)
                            } catch (e: Throwable) {
                                ClassLoadGuard.handleThrowable(FacebookLogger::class.java, e)
                            }
                        }
                    } catch (e: Throwable) {
                        ClassLoadGuard.handleThrowable(logger, e)
                    }
                }
            }
        }
    }

    override fun sendSignUp(customerIdentifier: String?, rank: Int, flag1: Boolean, flag2: Boolean) {
        when (mode) {
            0 -> {
                // The Adjust sign-up event always reports "email" as the registration type. The
                // identifier, rank and both flags are not read in either branch.
                val event = AdjustEvent("iafadj")
                event.addPartnerParameter("registration_type", "email")
                addCommonParameters(event)
                Adjust.trackEvent(event)
            }

            else -> getFacade().logger.logEvent(
                BundleFactory.bundleOf("fb_registration_method" to "Register Form"),
                "fb_mobile_complete_registration"
            )
        }
    }

    override fun sendLogin(
        customerIdentifier: String,
        facebookLogin: Boolean,
        googleLogin: Boolean,
        autoLogin: Boolean
    ) {
        when (mode) {
            0 -> {
                // The checks run in a fixed order, so the first true flag wins. For example,
                // autoLogin and facebookLogin both true give "auto", and no flags set gives
                // "email".
                val type = if (autoLogin) "auto" else if (facebookLogin) "facebook" else if (googleLogin) "google" else "email"
                val event = AdjustEvent("8nqtt8")
                event.addPartnerParameter("login_type", type)
                addCommonParameters(event)
                Adjust.trackEvent(event)
            }

            else -> super.sendLogin(
                customerIdentifier,
                facebookLogin,
                googleLogin,
                autoLogin
            )
        }
    }

    override fun sendAddToCartEvent(
        productId: String?,
        productName: String?,
        productCategory: String?,
        basePrice: Double?,
        totalPrice: Double?,
        currency: String?,
        quantity: Int?
    ) {
        when (mode) {
            0 -> {
                // The arguments are copied as they come, and null ones are converted with safe
                // calls, so null quantity or prices become null parameter values rather than the
                // text "null".
                val adjustEvent = AdjustEvent("dntu90")
                adjustEvent.addPartnerParameter("product_id", productId)
                adjustEvent.addPartnerParameter(
                    "product_category",
                    productCategory?.let { it.replaceTurkishCharacters() }
                )
                adjustEvent.addPartnerParameter("quantity", quantity?.toString())
                adjustEvent.addPartnerParameter("base_price", basePrice?.toString())
                adjustEvent.addPartnerParameter("total_price", totalPrice?.toString())
                adjustEvent.addPartnerParameter("currency", currency)
                addCommonParameters(adjustEvent)
                Adjust.trackEvent(adjustEvent)
            }

            else -> {
                // Without a total price, mode 1 logs nothing, because totalPrice is the amount
                // passed to logEvent. The content array holds exactly one object, such as
                // [{"id":"A1","quantity":3}], and its fields can be JSON null when the inputs are
                // null.
                if (totalPrice == null) return
                val contents = ArrayList<JsonObject>()
                contents.add(buildJsonObject {
                    put("id", productId)
                    put("quantity", quantity)
                })
                val contentArray = JsonArray(contents)
                getFacade().logEvent(
                    "fb_mobile_add_to_cart",
                    totalPrice,
                    BundleFactory.bundleOf(
                        "fb_currency" to currency,
                        "fb_content_type" to "product",
                        "fb_content" to contentArray.toString()
                    )
                )
            }
        }
    }

    override fun sendSearch(searchTerm: String) {
        when (mode) {
            0 -> {
                // The raw search term goes out under the partner key searchterm, and mode 1 sends
                // it as fb_search_string on the logger.
                val event = AdjustEvent("gockkt")
                event.addPartnerParameter("searchterm", searchTerm)
                addCommonParameters(event)
                Adjust.trackEvent(event)
            }
            else -> getFacade().logger.logEvent(
                BundleFactory.bundleOf(
                    "fb_content_type" to "product",
                    "fb_search_string" to searchTerm
                ),
                "fb_mobile_search"
            )
        }
    }

    override fun sendProductView(
        productId: String?,
        productName: String?,
        productCategory: String?,
        currency: String?,
        price: Double?,
        vendorId: String?,
        isNew: Boolean
    ) {
        when (mode) {
            0 -> {
                // isNew only chooses which Adjust token is used. The parameters are the same for
                // both tokens, including the fixed screen_name "view_item".
                val token = if (isNew) "nfqk2o" else "8po0r4"
                val adjustEvent = AdjustEvent(token)
                adjustEvent.addPartnerParameter("product_id", productId)
                adjustEvent.addPartnerParameter(
                    "product_category",
                    productCategory?.let { it.replaceTurkishCharacters() }
                )
                adjustEvent.addPartnerParameter("screen_name", "view_item")
                adjustEvent.addPartnerParameter("currency", currency)
                adjustEvent.addPartnerParameter("total_price", price.toString())
                // orEmpty turns a missing vendor id into an empty string, so vendor_id is sent as
                // text in every call.
                adjustEvent.addPartnerParameter("vendor_id", vendorId.orEmpty())
                addCommonParameters(adjustEvent)
                Adjust.trackEvent(adjustEvent)
            }

            else -> {
                // Like add to cart, mode 1 skips the whole event when there is no price to use as
                // the amount.
                if (price == null) return
                getFacade().logEvent(
                    "fb_mobile_content_view",
                    price,
                    BundleFactory.bundleOf(
                        "fb_currency" to currency,
                        "fb_content_type" to "product",
                        "fb_content_id" to productId,
                        "product_category" to productCategory
                    )
                )
            }
        }
    }

    override fun sendProductAddToWish(
        productId: String?,
        productName: String?,
        productCategory: String?,
        currency: String?,
        price: Double?
    ) {
        when (mode) {
            0 -> {
                // The Adjust wish-list event carries only the product id, the cleaned category and
                // the common fields. Price and currency are used only by mode 1, which returns
                // early when price is null.
                val adjustEvent = AdjustEvent("qdrulq")
                adjustEvent.addPartnerParameter("product_id", productId)
                adjustEvent.addPartnerParameter(
                    "product_category",
                    productCategory?.let { it.replaceTurkishCharacters() }
                )
                addCommonParameters(adjustEvent)
                Adjust.trackEvent(adjustEvent)
            }

            else -> {
                if (price == null) return
                getFacade().logEvent(
                    "fb_mobile_add_to_wishlist",
                    price,
                    BundleFactory.bundleOf(
                        "fb_content_id" to productId,
                        "fb_content_type" to "product",
                        "fb_currency" to currency
                    )
                )
            }
        }
    }

    override fun sendSimilarProductListView(
        productId: String?,
        productName: String?,
        productCategory: String?,
        currency: String?,
        price: Double?
    ) {
        when (mode) {
            0 -> {
                // Except for its token, this matches the product-view parameters, including
                // screen_name "view_item", but without vendor_id.
                val adjustEvent = AdjustEvent("egomld")
                adjustEvent.addPartnerParameter("product_id", productId)
                adjustEvent.addPartnerParameter(
                    "product_category",
                    productCategory?.let { it.replaceTurkishCharacters() }
                )
                adjustEvent.addPartnerParameter("screen_name", "view_item")
                adjustEvent.addPartnerParameter("currency", currency)
                adjustEvent.addPartnerParameter("total_price", price.toString())
                addCommonParameters(adjustEvent)
                Adjust.trackEvent(adjustEvent)
            }

            else -> {
                // Unlike the other product events, mode 1 does not skip a missing price here: it
                // logs the event with an amount of 0.0.
                getFacade().logEvent(
                    "Product Similar List Viewed",
                    price ?: 0.0,
                    BundleFactory.bundleOf(
                        "fb_currency" to currency,
                        "fb_content_type" to "product",
                        "fb_content_id" to productId,
                        "product_category" to productCategory
                    )
                )
            }
        }
    }

    override fun sendMarketAddToCartEvent(
        productId: String?,
        productName: String?,
        productCategory: String?,
        basePrice: Double?,
        totalPrice: Double?,
        currency: String?,
        quantity: Int?
    ) {
        when (mode) {
            0 -> {
                val adjustEvent = AdjustEvent("k42imt")
                adjustEvent.addPartnerParameter("product_id", productId)
                adjustEvent.addPartnerParameter(
                    "product_category",
                    productCategory?.let { it.replaceTurkishCharacters() }
                )
                adjustEvent.addPartnerParameter("quantity", quantity?.toString())
                adjustEvent.addPartnerParameter("base_price", basePrice?.toString())
                adjustEvent.addPartnerParameter("total_price", totalPrice?.toString())
                adjustEvent.addPartnerParameter("currency", currency)
                addCommonParameters(adjustEvent)
                Adjust.trackEvent(adjustEvent)
            }

            else ->
                super.sendMarketAddToCartEvent(
                    productId,
                    productName,
                    productCategory,
                    basePrice,
                    totalPrice,
                    currency,
                    quantity
                )
        }
    }

    /**
     * The mode-0 test event has no parameters at all, not even those from addCommonParameters.
     */
    override fun sendAddToCartTestEvent() {
        when (mode) {
            0 -> Adjust.trackEvent(AdjustEvent("9bl3fr"))
            else -> super.sendAddToCartTestEvent()
        }
    }

    override fun sendCancelOrder(
        amountOfDaysAfterPurchase: String,
        branchId: String,
        categoryName: String,
        quantity: Int,
        basePrice: Double?,
        currency: String?
    ) {
        when (mode) {
            0 -> {
                // Every value is sent as a string. quantity is written under product_id, and the
                // quantity key is the constant "1". currency is passed only to the base tracker in
                // mode 1.
                val adjustEvent = AdjustEvent("ja6c84")
                adjustEvent.addPartnerParameter("amount_of_days_after_purchase", amountOfDaysAfterPurchase)
                adjustEvent.addPartnerParameter("vendor_id", branchId)
                adjustEvent.addPartnerParameter("product_category", categoryName.replaceTurkishCharacters())
                adjustEvent.addPartnerParameter("product_id", quantity.toString())
                adjustEvent.addPartnerParameter("quantity", "1")
                adjustEvent.addPartnerParameter("total_price", basePrice.toString())
                addCommonParameters(adjustEvent)
                Adjust.trackEvent(adjustEvent)
            }

            else ->
                super.sendCancelOrder(
                    amountOfDaysAfterPurchase,
                    branchId,
                    categoryName,
                    quantity,
                    basePrice,
                    currency
                )
        }
    }

    override fun sendRateOrder(
        amountOfDaysAfterPurchase: String,
        branchId: String,
        categoryName: String,
        rate: String,
        orderNumber: String
    ) {
        when (mode) {
            0 -> {
                // The order number is sent as product_id and the rating as order_rating, with
                // quantity fixed at "1" like the cancel event.
                val adjustEvent = AdjustEvent("p7vu27")
                adjustEvent.addPartnerParameter("amount_of_days_after_purchase", amountOfDaysAfterPurchase)
                adjustEvent.addPartnerParameter("vendor_id", branchId)
                adjustEvent.addPartnerParameter("product_category", categoryName.replaceTurkishCharacters())
                adjustEvent.addPartnerParameter("order_rating", rate)
                adjustEvent.addPartnerParameter("quantity", "1")
                adjustEvent.addPartnerParameter("product_id", orderNumber)
                addCommonParameters(adjustEvent)
                Adjust.trackEvent(adjustEvent)
            }

            else ->
                super.sendRateOrder(
                    amountOfDaysAfterPurchase,
                    branchId,
                    categoryName,
                    rate,
                    orderNumber
                )
        }
    }

    override fun sendInAppAcquisition(
        productCodesList: List<String>,
        productEcommerceCategoriesList: List<String>,
        quantity: Int,
        basePrice: Double,
        totalPrice: Double,
        currencyCode: String
    ) {
        when (mode) {
            0 -> {
                // This event sets no revenue and no transaction id, only partner parameters, so
                // Adjust receives the amounts as plain strings.
                val productIds = productCodesList.joinToString(",")
                val productCategories = productEcommerceCategoriesList.joinToString(",") { it.replaceTurkishCharacters() }
                val adjustEvent = AdjustEvent("oqx0x8")
                adjustEvent.addPartnerParameter("product_id", productIds)
                adjustEvent.addPartnerParameter("product_category", productCategories)
                adjustEvent.addPartnerParameter("quantity", quantity.toString())
                adjustEvent.addPartnerParameter("base_price", basePrice.toString())
                adjustEvent.addPartnerParameter("total_price", totalPrice.toString())
                adjustEvent.addPartnerParameter("currency", currencyCode)
                addCommonParameters(adjustEvent)
                Adjust.trackEvent(adjustEvent)
            }

            else ->
                super.sendInAppAcquisition(
                    productCodesList,
                    productEcommerceCategoriesList,
                    quantity,
                    basePrice,
                    totalPrice,
                    currencyCode
                )
        }
    }

    override fun sendFirstVarVarOrder(
        orderId: String,
        productCodesList: List<String>,
        productEcommerceCategoriesList: List<String>,
        quantity: Int,
        basePrice: Double,
        totalPrice: Double,
        currencyCode: String
    ) {
        when (mode) {
            0 -> {
                // Categories are joined as given here, without replaceTurkishCharacters, and
                // revenue is set from basePrice in currencyCode.
                val productIds = productCodesList.joinToString(",")
                val productCategories = productEcommerceCategoriesList.joinToString(",")
                val adjustEvent = AdjustEvent("axu5lt")
                adjustEvent.setRevenue(basePrice, currencyCode)
                adjustEvent.addPartnerParameter("transaction_id", orderId)
                adjustEvent.addPartnerParameter("product_id", productIds)
                adjustEvent.addPartnerParameter("product_category", productCategories)
                adjustEvent.addPartnerParameter("quantity", quantity.toString())
                adjustEvent.addPartnerParameter("base_price", basePrice.toString())
                adjustEvent.addPartnerParameter("total_price", totalPrice.toString())
                adjustEvent.addPartnerParameter("currency", currencyCode)
                addCommonParameters(adjustEvent)
                Adjust.trackEvent(adjustEvent)
            }

            else ->
                super.sendFirstVarVarOrder(
                    orderId,
                    productCodesList,
                    productEcommerceCategoriesList,
                    quantity,
                    basePrice,
                    totalPrice,
                    currencyCode
                )
        }
    }

    override fun sendShareProduct(
        productCode: String,
        branchId: String,
        productCategory: String
    ) {
        when (mode) {
            0 -> {
                val adjustEvent = AdjustEvent("tbqu0d")
                adjustEvent.addPartnerParameter("product_id", productCode)
                adjustEvent.addPartnerParameter("vendor_id", branchId)
                adjustEvent.addPartnerParameter("product_category", productCategory.replaceTurkishCharacters())
                addCommonParameters(adjustEvent)
                Adjust.trackEvent(adjustEvent)
            }

            else ->
                super.sendShareProduct(
                    productCode,
                    branchId,
                    productCategory
                )
        }
    }

    override fun sendUserInfo(
        accountId: String,
        accountName: String,
        accountEmail: String,
        phone: String?,
        extra: String?
    ) {
        when (mode) {
            // Unlike most overrides, this one acts in mode 1 and passes mode 0 to the base
            // tracker. It does not touch lazyFacade, so no facade is built for it.
            1 -> {
                val firstName: String?
                val lastName: String?
                if (accountName.isNotEmpty()) {
                    // The name is trimmed of leading and trailing characters at or below the space
                    // character, then split on single spaces. "Ada Mary Lovelace" gives first name
                    // "Ada" and last name "Mary", and the third word is dropped. A one-word name
                    // leaves lastName null through getOrNull.
                    val sarray = Regex(" ").split(accountName.trim { it <= ' ' }, 0).toTypedArray()
                    firstName = sarray.getOrNull(0)
                    lastName = sarray.getOrNull(1)
                } else {
                    firstName = null
                    lastName = null
                }
                // The user id is set without a guard, while the user-data call below runs only
                // when the guard does not flag UserDataHelper. Throwables from that call are
                // passed to handleThrowable instead of propagating.
                UserIdentityHelper.setUserId(accountId)
                if (!ClassLoadGuard.isCrashing(UserDataHelper::class.java)) {
                    try {
                        UserDataHelper.setUserData(accountEmail, firstName, lastName, phone)
                    } catch (e: Throwable) {
                        ClassLoadGuard.handleThrowable(UserDataHelper::class.java, e)
                    }
                }
            }

            else ->
                super.sendUserInfo(accountId, accountName, accountEmail, phone, extra)
        }
    }

    override fun sendOrganicLandingPage() {
        when (mode) {
            1 -> {
                // Mode 1 logs an empty bundle through the logger directly, and mode 0 is handled
                // by the base tracker.
                getFacade().logger.logEvent(BundleFactory.emptyBundle(), "Organic Homepage Viewed")
            }

            else -> super.sendOrganicLandingPage()
        }
    }

    override fun sendTrackCategory() {
        when (mode) {
            0 -> {
                // The no-argument overload sends the same token as the one that takes a category
                // name, but without productSubCategory.
                val event = AdjustEvent("rr9tqg")
                addCommonParameters(event)
                Adjust.trackEvent(event)
            }

            else -> super.sendTrackCategory()
        }
    }

    override fun sendTrackCategory(categoryName: String?) {
        when (mode) {
            0 -> {
                val event = AdjustEvent("rr9tqg")
                // The extractor's result is attached only when it is non-null, so a null result
                // sends the event with just the common fields.
                val cg = DigitExtractor.extract(categoryName)
                if (cg != null)
                    event.addPartnerParameter("productSubCategory", cg)
                addCommonParameters(event)
                Adjust.trackEvent(event)
            }

            else -> super.sendTrackCategory(categoryName)
        }
    }

    /**
     * Shared by the subscription, first-order and transaction events. Revenue is basePrice in
     * currency, and the order id goes out both as the callback parameter orderId and as the
     * partner parameter transaction_id. Callers that omit affStatus leave it at its null default,
     * and that null is still passed to addPartnerParameter. The common fields are added last, just
     * before Adjust.trackEvent sends the event.
     */
    fun trackAdjustEvent(
        eventToken: String,
        orderId: String,
        productId: String,
        productCategory: String,
        quantity: Int,
        basePrice: Double,
        totalPrice: Double,
        currency: String,
        affStatus: String? = null,
    ) {
            val adjustEvent = AdjustEvent(eventToken)
            adjustEvent.setRevenue(basePrice, currency)
            adjustEvent.addCallbackParameter("orderId", orderId)
            adjustEvent.addPartnerParameter("transaction_id", orderId)
            adjustEvent.addPartnerParameter("product_id", productId)
            adjustEvent.addPartnerParameter("product_category", productCategory)
            adjustEvent.addPartnerParameter("quantity", quantity.toString())
            adjustEvent.addPartnerParameter("base_price", basePrice.toString())
            adjustEvent.addPartnerParameter("total_price", totalPrice.toString())
            adjustEvent.addPartnerParameter("currency", currency)
            adjustEvent.addPartnerParameter("aff_status", affStatus)
            addCommonParameters(adjustEvent)
            Adjust.trackEvent(adjustEvent)
    }
}
