/*
 * Holds the details of one completed order as an immutable data class: identifiers, currencies,
 * money totals, payment and customer flags, products and cart campaign lists. Every property
 * except cartId must be passed when it is built, and cartId may be null or left as an empty
 * string.
 */
package com.seltavel.codex.models

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming this class and its members, so the property
 * names stay as written.
 */
@Keep
data class SegmentOrderCompletedModel(
    val orderId: String,
    val currency: String,
    val selectedCurrency: String,
    val revenue: Double,
    val shipping: Double,
    val subTotal: Double,
    val tax: Double,
    val total: Double,
    val totalGrossProfit: Double,
    val installment: Double,
    val payType: String,
    val isSavedCard: Boolean,
    val deferredFee: Double,
    val sendTo: String,
    val paymentBankInfo: String,
    val authentication: String,
    val products: List<SegmentOrderCompletedProduct>,
    val category0: String,
    val isNewCustomer: Boolean,
    val isFirstCsOrder: Boolean,
    val isFirstCsAppOrder: Boolean,
    val isFirstVarvarOrder: Boolean,
    val channel: Int,
    val earnedWalletPoints: Double,
    val totalDiscount: Double,
    val is3DsVerified: Boolean,
    val membershipType: Int,
    val cartId: String?="",
    val cartCampaignId: List<String>,
    val cartCampaignName: List<String>,
    val cartCampaignType: List<String>,
    val cartDiscount: Double,
    val shouldReport: Boolean,
    val marketingNetProfit: Double
)
