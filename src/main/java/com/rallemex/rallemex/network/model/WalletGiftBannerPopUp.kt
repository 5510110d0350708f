/*
 * Carries a wallet gift pop-up's login and wallet flags, redirect URL and description text through
 * a Parcel. The constructor reads the fields back in the order writeToParcel writes them, and
 * CREATOR lets the framework build instances and arrays.
 */
package com.rallemex.rallemex.network.model

import android.os.Parcel
import android.os.Parcelable

data class WalletGiftBannerPopUp(
    val isCustomerLogin: Boolean,
    val redirectUrl: String,
    val isCustomerHasWallet: Boolean,
    val popupDescriptionText: String
) : Parcelable {
    /**
     * Booleans and strings alternate here exactly as writeToParcel writes them, and reordering
     * either side would misread every later field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isCustomerLogin) 1 else 0)
        parcel.writeString(redirectUrl)
        parcel.writeInt(if (isCustomerHasWallet) 1 else 0)
        parcel.writeString(popupDescriptionText)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WalletGiftBannerPopUp> {
        override fun createFromParcel(parcel: Parcel): WalletGiftBannerPopUp {
            return WalletGiftBannerPopUp(parcel)
        }

        override fun newArray(size: Int): Array<WalletGiftBannerPopUp?> {
            return arrayOfNulls(size)
        }
    }
}
