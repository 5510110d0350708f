/*
 * Holds an optional wallet image link and an optional gift amount, and parcels them in a fixed
 * order. The string goes first, then a 0/1 flag that decides whether a double follows.
 */
package com.seltavel.codex.models

import android.os.Parcel
import android.os.Parcelable

data class WalletExtraModel(val walletImageLink: String?, val registerGiftAmount: Double?): Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readDouble() }
        ) {
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(walletImageLink)
        // A null amount writes only 0, so the constructor skips readDouble; 12.5 writes 1 then
        // 12.5.
        registerGiftAmount?.let {
            dest.writeInt(1)
            dest.writeDouble(registerGiftAmount)
        } ?: dest.writeInt(0);
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WalletExtraModel> {
        override fun createFromParcel(parcel: Parcel): WalletExtraModel {
            return WalletExtraModel(parcel)
        }

        override fun newArray(size: Int): Array<WalletExtraModel?> {
            return arrayOfNulls(size)
        }
    }
}
