/*
 * Carries a wallet gift banner's template, rate or amount text and visibility flag through a
 * Parcel. The constructor reads the fields in the order writeToParcel writes them, and CREATOR
 * exposes that constructor.
 */
package com.rallemex.rallemex.network.model

import android.os.Parcel
import android.os.Parcelable

data class WalletGiftBanner(
    val template: String,
    val giftRateOrAmount: String,
    val isShow: Boolean,
) : Parcelable {
    /**
     * Reads must follow writeToParcel's order: two strings, then an int where any nonzero value
     * means isShow is true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(template)
        parcel.writeString(giftRateOrAmount)
        parcel.writeInt(if (isShow) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WalletGiftBanner> {
        override fun createFromParcel(parcel: Parcel): WalletGiftBanner {
            return WalletGiftBanner(parcel)
        }

        override fun newArray(size: Int): Array<WalletGiftBanner?> {
            return arrayOfNulls(size)
        }
    }
}
