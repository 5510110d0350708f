/*
 * Holds the figures for one report (shipping, profit, tax, totals and currency codes) and lets
 * Android pass them between components as a Parcelable. writeToParcel writes the seventeen fields
 * in a fixed order, and the Parcel constructor reads them back in that same order. Doubles that
 * may be null go through writeValue and readNullableDouble, because writeDouble cannot carry null.
 * Android rebuilds instances through CREATOR, which calls the Parcel constructor. The data class
 * equals also compares the private fields.
 */
package com.seltavel.codex.models

import android.os.Parcel
import android.os.Parcelable

data class ReportViewModel(
    val shipping: Double,
    val grossProfit: Double,
    val displayCurrencyCode: String?,
    val ecommTotal: Double?,
    val ecommTotalCurrencyCode: String?,
    val taxRate: Double,
    val current: Double,
    private val old: Double?,
    private val tax: String?,
    val total: Double,
    private val currency: String?,
    val currencyCode: String?,
    private val oldTotal: Double?,
    val revenueLocal: Double?,
    val grossProfitLocal: Double?,
    val affiliateStatus: String?,
    val marketingNetProfit: Double?
) : Parcelable {

    /**
     * This order must match the Parcel constructor exactly. Moving or adding a field on only one
     * side shifts every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(shipping)
        parcel.writeDouble(grossProfit)
        parcel.writeString(displayCurrencyCode)
        // writeValue records a type tag with the value, so null comes back as null and not as 0.0.
        parcel.writeValue(ecommTotal)
        parcel.writeString(ecommTotalCurrencyCode)
        parcel.writeDouble(taxRate)
        parcel.writeDouble(current)
        parcel.writeValue(old)
        parcel.writeString(tax)
        parcel.writeDouble(total)
        parcel.writeString(currency)
        parcel.writeString(currencyCode)
        parcel.writeValue(oldTotal)
        parcel.writeValue(revenueLocal)
        parcel.writeValue(grossProfitLocal)
        parcel.writeString(affiliateStatus)
        parcel.writeValue(marketingNetProfit)
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * This mirrors writeToParcel one field at a time. Each nullable Double is read through the
     * same tagged path it was written with.
     */
    constructor(parcel: Parcel) : this(
        shipping             = parcel.readDouble(),
        grossProfit          = parcel.readDouble(),
        displayCurrencyCode  = parcel.readString(),
        ecommTotal           = readNullableDouble(parcel),
        ecommTotalCurrencyCode = parcel.readString(),
        taxRate              = parcel.readDouble(),
        current              = parcel.readDouble(),
        old                  = readNullableDouble(parcel),
        tax                  = parcel.readString(),
        total                = parcel.readDouble(),
        currency             = parcel.readString(),
        currencyCode         = parcel.readString(),
        oldTotal             = readNullableDouble(parcel),
        revenueLocal         = readNullableDouble(parcel),
        grossProfitLocal     = readNullableDouble(parcel),
        affiliateStatus      = parcel.readString(),
        marketingNetProfit   = readNullableDouble(parcel)
    )

    /**
     * Android looks up a static field named CREATOR, and naming the companion CREATOR provides it.
     */
    companion object CREATOR : Parcelable.Creator<ReportViewModel> {
        // Reads a value written with writeValue, or null if it is not a Double.
        private fun readNullableDouble(parcel: Parcel): Double? =
            parcel.readValue(Double::class.java.classLoader) as? Double

        override fun createFromParcel(parcel: Parcel): ReportViewModel = ReportViewModel(parcel)
        // Returns an array of the requested size with every slot set to null.
        override fun newArray(size: Int): Array<ReportViewModel?> = arrayOfNulls(size)
    }
}
