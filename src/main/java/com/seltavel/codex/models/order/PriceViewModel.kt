package com.seltavel.codex.models.order

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes every constructor property, private ones included, so all fields survive a
 * parcel round trip.
 */
@Parcelize
data class PriceViewModel(
    var current: Double,
    var total: Double,
    val currency: String,
    private val old: Double?,
    val oldTotal: Double?,
    private val tax: String?,
    val currencyCode: String?,
    val discountPercentage: Int?,
    private val showCurrencyCode: Boolean,
    val showDecimalPart: Boolean,
    val showDot: Boolean,
    private val showRegisterCardButton: Boolean,
    val dateBasedDiscountAmount: Double?,
    private val branchVoucherDiscountAmount: Double,
    private val csVoucherDiscountAmount: Double
) : Parcelable {
    /**
     * Falls back to currency when showCurrencyCode is off or currencyCode is null, so the result
     * is never null.
     */
    val displayCurrency get() = if (showCurrencyCode) currencyCode ?: currency else currency
    // With a tax label the unit price is shown, otherwise the total.
    val payableAmount get() = if (tax.isNullOrEmpty()) total else current
    // Same choice as payableAmount, for the price before discount.
    val oldAmount get() = if (tax.isNullOrEmpty()) oldTotal ?: 0.0 else old ?: 0.0
}
