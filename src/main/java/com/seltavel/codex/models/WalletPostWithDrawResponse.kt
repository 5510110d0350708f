/*
 * Wraps a single nullable success message so it can pass through a Parcel, writing and reading
 * only that one string.
 */
package com.seltavel.codex.models

import android.os.Parcel
import android.os.Parcelable

data class WalletPostWithDrawResponse(val successMessage:String?):Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A null message is written as a null string, and readString returns null for it.
        dest.writeString(successMessage)
    }

    companion object CREATOR : Parcelable.Creator<WalletPostWithDrawResponse> {
        override fun createFromParcel(parcel: Parcel): WalletPostWithDrawResponse {
            return WalletPostWithDrawResponse(parcel.readString())
        }

        override fun newArray(size: Int): Array<WalletPostWithDrawResponse?> {
            return arrayOfNulls(size)
        }
    }
}
