/*
 * Carries a wallet-creation result and flattens it into an Android Parcel. writeToParcel and the
 * Parcel constructor must handle the fields in the same order. The nullable walletStatus is
 * preceded by a 0/1 presence flag. The nested PopUp is written inline by its own writeToParcel and
 * read back through its parcelize creator. CREATOR rebuilds instances through the Parcel
 * constructor.
 */
package com.seltavel.codex.models

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable

data class WalletCreateResponse(
    val codeLength: Int,
    val expireTime: Int,
    val message: String?,
    var phoneNumber: String?,
    val walletStatus: Int?,
    val errors: List<String?>?,
    val popup: PopUp
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
        parcel.createStringArrayList(),
        parcelableCreator<PopUp>().createFromParcel(parcel),
        ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(codeLength)
        parcel.writeInt(expireTime)
        parcel.writeString(message)
        parcel.writeString(phoneNumber)
        // A null status writes only the flag, so a status of 5 becomes 1 then 5, and null becomes
        // 0; the constructor reads the flag before reading any value.
        if (walletStatus == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(walletStatus)
        }
        parcel.writeStringList(errors)
        popup.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WalletCreateResponse> {
        override fun createFromParcel(parcel: Parcel):WalletCreateResponse {
            return WalletCreateResponse(parcel)
        }

        override fun newArray(size: Int): Array<WalletCreateResponse?> {
            return arrayOfNulls(size)
        }
    }
}
