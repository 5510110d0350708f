/*
 * Carries balance, gift and maximum-withdraw amounts, an optional information list and two
 * optional character limits through an Android Parcel. The three doubles are written first, then
 * the string list, then each limit behind a 0/1 presence flag. Reading mirrors this order exactly,
 * so reordering either side breaks the round trip.
 */
package com.seltavel.codex.models

import android.os.Parcel
import android.os.Parcelable

data class WalletGetWithDrawResponse(
    val balance: Double,
    val giftAmount: Double,
    val maxWithdrawAmount: Double,
    val informationList: List<String?>?,
    val addBalanceLeftCharLimit: Int?,
    val addBalanceRightCharLimit: Int?
) : Parcelable {
    /**
     * The reads match writeToParcel one for one; each limit reads a flag and reads a second int
     * only when that flag is nonzero.
     */
    constructor(parcel: Parcel) : this(
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.createStringArrayList(),
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() }
    ) {
    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(balance)
        parcel.writeDouble(giftAmount)
        parcel.writeDouble(maxWithdrawAmount)
        parcel.writeStringList(informationList)
        // With a left limit of 20 and no right limit, the tail becomes 1, 20, 0.
        addBalanceLeftCharLimit?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        addBalanceRightCharLimit?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WalletGetWithDrawResponse> {
        override fun createFromParcel(parcel: Parcel): WalletGetWithDrawResponse {
            return WalletGetWithDrawResponse(parcel)
        }

        override fun newArray(size: Int): Array<WalletGetWithDrawResponse?> {
            return arrayOfNulls(size)
        }
    }
}
