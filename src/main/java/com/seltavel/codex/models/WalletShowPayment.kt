/*
 * Carries a balance, a show type, an info text and a gift amount as a Parcelable. These are
 * written and read as double, int, string and double in one fixed order, with no null flags.
 */
package com.seltavel.codex.models

import android.os.Parcel
import android.os.Parcelable

data class WalletShowPayment (
    val balance: Double,
    val showType: Int,
    val paymentInfoText: String,
    val giftAmount: Double
) : Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(balance)
        parcel.writeInt(showType)
        parcel.writeString(paymentInfoText)
        parcel.writeDouble(giftAmount)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WalletShowPayment> {
        override fun createFromParcel(parcel: Parcel): WalletShowPayment {
            return WalletShowPayment(
                parcel.readDouble(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readDouble()
            )
        }

        override fun newArray(size: Int): Array<WalletShowPayment?> {
            return arrayOfNulls(size)
        }
    }

}
