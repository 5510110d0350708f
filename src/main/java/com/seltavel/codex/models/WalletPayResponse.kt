/*
 * Carries a wallet payment result through an Android Parcel: an SMS-verification flag, the code
 * length, the expiry time, a phone number and a message. The Boolean is stored as an int, and
 * every field is read back in write order.
 */
package com.seltavel.codex.models

import android.os.Parcel
import android.os.Parcelable

data class WalletPayResponse(
    val smsVerificationRequired: Boolean,
    val smsCodeLength: Int,
    val smsCodeExpireTime: Int,
    val phoneNumber: String,
    val message: String
): Parcelable {
    /**
     * The non-null assertions throw if a null string arrives, but writeToParcel here only writes
     * the non-null properties.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!
    ) {}

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Parcel has no direct Boolean write here, so true becomes 1; the reader treats any
        // nonzero value as true.
        dest.writeInt(if (smsVerificationRequired) 1 else 0)
        dest.writeInt(smsCodeLength)
        dest.writeInt(smsCodeExpireTime)
        dest.writeString(phoneNumber);
        dest.writeString(message);
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WalletPayResponse> {
        override fun createFromParcel(parcel: Parcel): WalletPayResponse {
            return WalletPayResponse(parcel)
        }

        override fun newArray(size: Int): Array<WalletPayResponse?> {
            return arrayOfNulls(size)
        }
    }
}
