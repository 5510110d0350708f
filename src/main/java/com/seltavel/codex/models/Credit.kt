/*
 * Describes one credit offer, with bank, amount, installment and cost figures, and lets it pass
 * between Android components as a Parcelable. writeToParcel and Creator.createFromParcel must
 * handle the fields in the same order, and Android looks up CREATOR to rebuild instances.
 */
package com.seltavel.codex.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class Credit(
    val bankLogo: String,
    val bankName: String,
    val creditAmount: Int,
    val creditCount: Int,
    val creditName: String,
    val creditUrl: String,
    val description: String,
    val fee: Double,
    val monthlyInstallment: Double,
    val rate: Double,
    val totalAmount: Double,
    val totalInterest: Double,
    @Transient var type: Int,
    @Transient var isBestOffer: Boolean
) : Parcelable {
    /**
     * Joins bankName, fee's text form and creditUrl, so "Bank", 1.5 and "u" give "Bank1.5u".
     */
    fun getId() = bankName + fee + creditUrl
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(bankLogo)
        dest.writeString(bankName)
        dest.writeInt(creditAmount)
        dest.writeInt(creditCount)
        dest.writeString(creditName)
        dest.writeString(creditUrl)
        dest.writeString(description)
        dest.writeDouble(fee)
        dest.writeDouble(monthlyInstallment)
        dest.writeDouble(rate)
        dest.writeDouble(totalAmount)
        dest.writeDouble(totalInterest)
        dest.writeInt(type)
        // The flag is written as the int 1 or 0, and read back as true for any nonzero value.
        dest.writeInt(if (isBestOffer) 1 else 0)
    }

    class Creator : Parcelable.Creator<Credit> {
        /**
         * Reads the fields in the order writeToParcel wrote them. Each string is asserted
         * non-null, so a null string in the parcel throws.
         */
        override fun createFromParcel(parcel: Parcel) = Credit(
            bankLogo = parcel.readString()!!,
            bankName = parcel.readString()!!,
            creditAmount = parcel.readInt(),
            creditCount = parcel.readInt(),
            creditName = parcel.readString()!!,
            creditUrl = parcel.readString()!!,
            description = parcel.readString()!!,
            fee = parcel.readDouble(),
            monthlyInstallment = parcel.readDouble(),
            rate = parcel.readDouble(),
            totalAmount = parcel.readDouble(),
            totalInterest = parcel.readDouble(),
            type = parcel.readInt(),
            isBestOffer = parcel.readInt() != 0
        )

        override fun newArray(size: Int) = arrayOfNulls<Credit>(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is the form the Parcelable mechanism
         * needs.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Credit> = Creator()
    }
}
