/*
 * Holds one bank credit offer parsed by Moshi, plus two client-side fields, type and isBestOffer.
 * Both are marked @Transient, so JSON parsing skips them and they keep their defaults until set
 * later. As a Parcelable, writeToParcel writes all fourteen values in constructor order and
 * CREATOR rebuilds them in that same order. Any field that is added or moved must change both.
 */
package com.rallemex.rallemex.network.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class Credit(
    @field:Json(name = "bankLogo")
    val bankLogo: String,

    @field:Json(name = "bankName")
    val bankName: String,

    @field:Json(name = "creditAmount")
    val creditAmount: Int,

    @field:Json(name = "creditCount")
    val creditCount: Int,

    @field:Json(name = "creditName")
    val creditName: String,

    @field:Json(name = "creditUrl")
    val creditUrl: String,

    @field:Json(name = "description")
    val description: String,

    @field:Json(name = "fee")
    val fee: Double,

    @field:Json(name = "monthlyInstallment")
    val monthlyInstallment: Double,

    @field:Json(name = "rate")
    val rate: Double,

    @field:Json(name = "totalAmount")
    val totalAmount: Double,

    @field:Json(name = "totalInterest")
    val totalInterest: Double,

    @Transient
    var type: Int = -1,

    @Transient
    var isBestOffer: Boolean = false

) : Parcelable {

    /**
     * Joins name, fee and URL with no separator, and fee prints through Double's toString. For
     * example, name "X", fee 2.5 and URL "u" give "X2.5u".
     */
    val bankSummary: String
        get() = bankName + fee + creditUrl

    /** The values under the names the offer row reads them by. */
    val bankLogoValue: String get() = bankLogo
    val bankNameValue: String get() = bankName
    val rateValue: Double get() = rate
    val totalAmountValue: Double get() = totalAmount


    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(bankLogo)
        parcel.writeString(bankName)
        parcel.writeInt(creditAmount)
        parcel.writeInt(creditCount)
        parcel.writeString(creditName)
        parcel.writeString(creditUrl)
        parcel.writeString(description)
        parcel.writeDouble(fee)
        parcel.writeDouble(monthlyInstallment)
        parcel.writeDouble(rate)
        parcel.writeDouble(totalAmount)
        parcel.writeDouble(totalInterest)
        // type defaults to -1 and crosses the parcel even though JSON never sets it.
        parcel.writeInt(type)
        // The Boolean is stored as an int, 1 for true and 0 for false; the reader treats any
        // nonzero value as true.
        parcel.writeInt(if (isBestOffer) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Credit> = object : Parcelable.Creator<Credit> {
            // Each string read is asserted non-null with !!. writeToParcel only writes the
            // non-null string properties, so a parcel it produced meets this, while any other
            // parcel with a null string here throws.
            override fun createFromParcel(parcel: Parcel) = Credit(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readInt(),
                parcel.readInt() != 0
            )

            override fun newArray(size: Int) = arrayOfNulls<Credit>(size)
        }
    }
}
