/*
 * Holds one price's amounts, currency labels and display flags, and passes them between Android
 * components as a Parcel. The Parcel constructor rebuilds an instance by reading fields in exactly
 * the order writeToParcel writes them, and CREATOR hands that constructor to the framework. The
 * derived getters pick the amount and currency label to show from the tax text and
 * showCurrencyCode.
 */
package com.rallemex.rallemex.network.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class PriceViewModel(
    val current: Double,
    val total: Double,
    val currency: String,
    val old: Double,
    val oldTotal: Double,
    val tax: String,
    val currencyCode: String,
    val discountPercentage: Int,
    val subscriptionPrice: Double,
    val subscriptionDiscountPercentage: Double,
    val showCurrencyCode: Boolean,
    val showDecimalPart: Boolean,
    val showDot: Boolean = true,
    val showRegisterCardButton: Boolean = true,
    val dateBasedDiscountAmount: Double,
) : Parcelable {

    val newCurrency: String get() = if (showCurrencyCode) currencyCode ?: currency else currency

    /**
     * An empty tax string selects total instead of current: with tax "", total 120.0 and current
     * 100.0 this returns 120.0, and any non-empty tax returns 100.0.
     */
    val newCurrent: Double get() = if (tax.isEmpty()) total else current

    /**
     * Uses the same empty-tax rule as newCurrent, choosing between oldTotal and old.
     */
    val newOld: Double get() = if (tax.isEmpty()) oldTotal else old

    /**
     * Each read must line up with the matching write in writeToParcel by position and type, and a
     * null string read throws through the !! operator.
     */
    constructor(parcel: Parcel) : this(
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readString()!!,
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readDouble(),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(current)
        parcel.writeDouble(total)
        parcel.writeString(currency)
        parcel.writeDouble(old)
        parcel.writeDouble(oldTotal)
        parcel.writeString(tax)
        parcel.writeString(currencyCode)
        parcel.writeInt(discountPercentage)
        parcel.writeDouble(subscriptionPrice)
        parcel.writeDouble(subscriptionDiscountPercentage)
        // Booleans travel as 1 or 0 ints, and any nonzero value reads back as true. showDot and
        // showRegisterCardButton are written even when they hold their defaults.
        parcel.writeInt(if (showCurrencyCode) 1 else 0)
        parcel.writeInt(if (showDecimalPart) 1 else 0)
        parcel.writeInt(if (showDot) 1 else 0)
        parcel.writeInt(if (showRegisterCardButton) 1 else 0)
        parcel.writeDouble(dateBasedDiscountAmount)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PriceViewModel> {
        override fun createFromParcel(parcel: Parcel): PriceViewModel = PriceViewModel(parcel)
        override fun newArray(size: Int): Array<PriceViewModel?> = arrayOfNulls(size)
    }
}
