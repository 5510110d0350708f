/*
 * Holds one order-confirmation payload that Moshi decodes from JSON into a single immutable value.
 * It carries identifiers and tokens, sender contact data, display texts, a set of boolean display
 * flags, and a numeric total alongside price model objects. Nested objects cover items, ads,
 * status, reporting, card message, wallet, QR info, reminders and loyalty. Each property's
 * @field:Json name equals the property's own name, so JSON keys and Kotlin names line up one to
 * one. No logic runs here; callers only read the fields after decoding.
 */
package app.model6

import com.rallemex.rallemex.network.model.AdsModel
import com.rallemex.rallemex.network.model.order.PriceViewModel
import com.squareup.moshi.Json

/**
 * The field: use-site target puts each Json annotation on the backing Java field rather than on
 * the constructor parameter, and the JSON key comes from that annotation, so changing a key means
 * editing the annotation. Every String, Int and Boolean property is non-null, as are totalPrice,
 * orderItems and totalPriceModel. adsModel, status, reportPrice, cardMessage, the other four price
 * models, walletModel, thanksPageQrAppInfo, availableReminderItem and loyaltyBanner are nullable,
 * so readers must null-check them. The raw Double totalPrice is kept separate from the
 * totalPriceModel object.
 */
data class ThanksPageModel(
    @field:Json(name = "email")
    val email: String,
    @field:Json(name = "orderToken")
    val orderToken: String,
    @field:Json(name = "customerToken")
    val customerToken: String,
    @field:Json(name = "senderPhone")
    val senderPhone: String,
    @field:Json(name = "senderName")
    val senderName: String,
    @field:Json(name = "currencyCode")
    val currencyCode: String,
    @field:Json(name = "orderReceivedText")
    val orderReceivedText: String,
    @field:Json(name = "billingInfoText")
    val billingInfoText: String,
    @field:Json(name = "description")
    val description: String,
    @field:Json(name = "facebookPaymentType")
    val facebookPaymentType: String,
    @field:Json(name = "orderId")
    val orderId: Int,
    @field:Json(name = "senderPhoneCountryId")
    val senderPhoneCountryId: Int,
    @field:Json(name = "orderType")
    val orderType: Int,
    @field:Json(name = "showLogin")
    val showLogin: Boolean,
    @field:Json(name = "showRegister")
    val showRegister: Boolean,
    @field:Json(name = "showReminder")
    val showReminder: Boolean,
    @field:Json(name = "isPaid")
    val isPaid: Boolean,
    @field:Json(name = "isPayU")
    val isPayU: Boolean,
    @field:Json(name = "shouldReport")
    val shouldReport: Boolean,
    @field:Json(name = "isFirstOrder")
    val isFirstOrder: Boolean,
    @field:Json(name = "isFirstVarVarOrder")
    val isFirstVarVarOrder: Boolean,
    @field:Json(name = "isMobileAppFirstOrder")
    val isMobileAppFirstOrder: Boolean,
    @field:Json(name = "showArMessage")
    val showArMessage: Boolean,
    @field:Json(name = "totalPrice")
    val totalPrice: Double,
    @field:Json(name = "orderItems")
    val orderItems: List<ThanksOrderItem>,
    @field:Json(name = "adsModel")
    val adsModel: List<AdsModel>?,
    @field:Json(name = "status")
    val status: StatusModel?,
    @field:Json(name = "reportPrice")
    val reportPrice: ReportViewModel?,
    @field:Json(name = "cardMessage")
    val cardMessage: ThanksPageCardMessage?,
    @field:Json(name = "subTotalPriceModel")
    val subTotalPriceModel: PriceViewModel?,
    @field:Json(name = "discountAmountPriceModel")
    val discountAmountPriceModel: PriceViewModel?,
    @field:Json(name = "itemWayChargePriceModel")
    val itemWayChargePriceModel: PriceViewModel?,
    @field:Json(name = "itemDeliveryChargePriceModel")
    val itemDeliveryChargePriceModel: PriceViewModel?,
    @field:Json(name = "totalPriceModel")
    val totalPriceModel: PriceViewModel,
    @field:Json(name = "walletModel")
    val walletModel: ThanksPageResponse?,
    @field:Json(name = "thanksPageQrAppInfo")
    val thanksPageQrAppInfo: ThanksPageQrAppInfo?,
    @field:Json(name = "showEmailVerifyBanner")
    val showEmailVerifyBanner: Boolean,
    @field:Json(name = "showRateUsPopup")
    val showRateUsPopup: Boolean,
    @field:Json(name = "availableReminderItem")
    val availableReminderItem: AvailableReminderItem?,
    @field:Json(name = "loyaltyBanner")
    val loyaltyBanner: LoyaltyBanner?
)
