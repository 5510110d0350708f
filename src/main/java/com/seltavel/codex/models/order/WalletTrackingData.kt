/*
 * Holds a refund type and a wallet flag and parcels both as ints. A presence marker goes first, so
 * a null refund type survives the round trip.
 */
package com.seltavel.codex.models.order

import android.os.Parcel
import android.os.Parcelable

data class WalletTrackingData(
    private val refundType: Int?,
    private val hasWallet: Boolean
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A lone 0 marker encodes null. Otherwise 1 is followed by the value, so refundType 3
        // writes 1, then 3, then the wallet int.
        if (refundType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(refundType)
        }
        dest.writeInt(if (hasWallet) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WalletTrackingData> {
        override fun createFromParcel(parcel: Parcel): WalletTrackingData {
            return WalletTrackingData(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<WalletTrackingData?> {
            return arrayOfNulls(size)
        }
    }
}
