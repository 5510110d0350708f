/*
 * Carries a price as received in JSON and works out which figures to display. The derived
 * properties choose between the taxed and total amounts based on whether tax is present, and pick
 * the currency label based on showCurrencyCode. When parcelling, each nullable number is written
 * as a 0/1 presence flag, followed by the value only if it is present. createFromParcel mirrors
 * that exact sequence, so adding or reordering a field means changing both sides.
 */
package com.rallemex.rallemex.network.model.order

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class PriceViewModel(
        @field:Json(name = "current") var current: Double,
        @field:Json(name = "total") var total: Double,
        @field:Json(name = "currency") val currency: String,
        @field:Json(name = "old") val old: Double?,
        @field:Json(name = "oldTotal") val oldTotal: Double?,
        @field:Json(name = "tax") val tax: String?,
        @field:Json(name = "currencyCode") val currencyCode: String?,
        @field:Json(name = "discountPercentage") val discountPercentage: Int?,
        @field:Json(name = "showCurrencyCode") val showCurrencyCode: Boolean = true,
        @field:Json(name = "dateBasedDiscountAmount") val dateBasedDiscountAmount: Double?
) : Parcelable {

    /**
     * Uses currencyCode only when showCurrencyCode is true and currencyCode is non-null, otherwise
     * currency; for example, showCurrencyCode=true with currencyCode=null gives currency.
     */
    val displayCurrency: String get() = if (showCurrencyCode) currencyCode ?: currency else currency

    /**
     * With tax null or empty the total is used, otherwise current; for example, tax="", total=12.0
     * and current=10.0 give 12.0.
     */
    val effectivePrice: Double get() = if (tax.isNullOrEmpty()) total else current

    /**
     * Makes the same tax-based choice as effectivePrice for the old price, falling back to 0.0
     * when the chosen value is null.
     */
    val effectiveOldPrice: Double get() = if (tax.isNullOrEmpty()) oldTotal ?: 0.0 else old ?: 0.0

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(current)
        dest.writeDouble(total)
        dest.writeString(currency)
        // Presence flag: 0 means null and no double follows, 1 means the double comes next.
        if (old == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(old)
        }
        if (oldTotal == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(oldTotal)
        }
        dest.writeString(tax)
        dest.writeString(currencyCode)
        if (discountPercentage == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(discountPercentage)
        }
        dest.writeInt(if (showCurrencyCode) 1 else 0)
        if (dateBasedDiscountAmount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(dateBasedDiscountAmount)
        }
    }

    companion object CREATOR : Parcelable.Creator<PriceViewModel> {
        override fun createFromParcel(parcel: Parcel): PriceViewModel {
            // currency is always written as a non-null string, so the !! expects a string back at
            // that position.
            return PriceViewModel(
                    current = parcel.readDouble(),
                    total = parcel.readDouble(),
                    currency = parcel.readString()!!,
                    old = if (parcel.readInt() == 0) null else parcel.readDouble(),
                    oldTotal = if (parcel.readInt() == 0) null else parcel.readDouble(),
                    tax = parcel.readString(),
                    currencyCode = parcel.readString(),
                    discountPercentage = if (parcel.readInt() == 0) null else parcel.readInt(),
                    showCurrencyCode = parcel.readInt() != 0,
                    dateBasedDiscountAmount = if (parcel.readInt() != 0) parcel.readDouble() else null
            )
        }

        override fun newArray(size: Int): Array<PriceViewModel?> = arrayOfNulls(size)
    }
}
