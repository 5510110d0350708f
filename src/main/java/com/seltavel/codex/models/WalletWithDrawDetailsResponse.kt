/*
 * Pairs a withdrawal amount with a list of detail strings and moves them through a Parcel. The
 * double is written before the string list, and they are read back in that order.
 */
package com.seltavel.codex.models

import android.os.Parcel
import android.os.Parcelable

data class WalletWithDrawDetailsResponse(
    val amount: Double,
    val details: List<String>
) : Parcelable {
    /**
     * createStringArrayList returns null for a list written as null. The !! turns that case into
     * an exception, although the non-null details type keeps writeToParcel from producing it.
     */
    constructor(parcel: Parcel) : this(
        parcel.readDouble(),
        parcel.createStringArrayList()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(amount)
        parcel.writeStringList(details)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WalletWithDrawDetailsResponse> =
            object : Parcelable.Creator<WalletWithDrawDetailsResponse> {
                override fun createFromParcel(parcel: Parcel): WalletWithDrawDetailsResponse {
                    return WalletWithDrawDetailsResponse(parcel)
                }

                override fun newArray(size: Int): Array<WalletWithDrawDetailsResponse?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
