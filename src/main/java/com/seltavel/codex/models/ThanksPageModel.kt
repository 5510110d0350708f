/*
 * Gathers everything the thanks page shows for a finished order into one mutable data class:
 * sender and order identifiers, payment and first-order flags, which login, register, reminder,
 * banner and popup prompts to show, and the priced totals. Per-item details come from the nested
 * ThanksOrderItem list, and each item carries its own ThanksPageExtraProductViewModel extras, so
 * the order, its items and their extras form a three-level tree. Most sub-models are nullable,
 * while orderItems and totalPriceModel are required.
 */
package com.seltavel.codex.models

import com.seltavel.codex.models.order.PriceViewModel

/**
 * As a data class, its equals, hashCode, copy and componentN cover all constructor vars. Two
 * models are equal only if their nested lists and sub-models also match by their own equals, and
 * ThanksPageCardMessage and ThanksPageQrAppInfo compare by value.
 */
data class ThanksPageModel(var email: String,
                           var orderToken: String,
                           var customerToken: String,
                           var senderPhone: String,
                           var senderName: String,
                           var barcode: String,
                           var barcodeExpireDate: String,
                           var currencyCode: String,
                           var orderReceivedText: String,
                           var billingInfoText: String,
                           var description: String,
                           var orderTokenForConekta: String,
                           var facebookPaymentType: String,
                           var orderId: Int,
                           var senderPhoneCountryId: Int,
                           var orderType: Int,
                           var showLogin: Boolean,
                           var showRegister: Boolean,
                           var showReminder: Boolean,
                           var isPaid: Boolean,
                           var isPayU: Boolean,
                           var shouldReport: Boolean,
                           var isFirstOrder: Boolean,
                           var isFirstVarVarOrder: Boolean,
                           var isMobileAppFirstOrder: Boolean,
                           var showArMessage: Boolean,
                           var totalPrice: Double,
                           var orderItems: List<ThanksOrderItem>,
                           var adsModel: List<AdsModel>?,
                           var status: StatusModel?,
                           var reportPrice: ReportViewModel?,
                           var cardMessage: ThanksPageCardMessage?,
                           var subTotalPriceModel: PriceViewModel?,
                           var discountAmountPriceModel: PriceViewModel?,
                           var itemWayChargePriceModel: PriceViewModel?,
                           var itemDeliveryChargePriceModel: PriceViewModel?,
                           var totalPriceModel: PriceViewModel,
                           var walletModel: WalletThanksPageResponse?,
                           var thanksPageQrAppInfo: ThanksPageQrAppInfo?,
                           var showEmailVerifyBanner: Boolean,
                           var showRateUsPopup: Boolean,
                           var availableReminderItem: AvailableReminderItem?)
