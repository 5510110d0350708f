/*
 * Holds a phone number, a status, an information text and a PopUp as a Parcelable. writeToParcel
 * and createFromParcel handle the fields in the same order, ending with the PopUp. Only
 * informationText is readable outside the class.
 */
package com.seltavel.codex.models

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable

data class WalletSmsVerifyResponse (
    private val phoneNumber: String,
    private val status: Int,
    val informationText: String,
    private val popup: PopUp
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(phoneNumber)
        parcel.writeInt(status)
        parcel.writeString(informationText)
        // PopUp is written inline with no null flag, so parcelableCreator<PopUp>() must consume exactly what
        // this call writes.
        popup.writeToParcel(parcel,flags)
    }
    override fun describeContents(): Int = 0
    companion object CREATOR : Parcelable.Creator<WalletSmsVerifyResponse> {
        /**
         * Constructor arguments are evaluated left to right, which matches the write order. Each
         * !! throws if the parcel holds null at that position.
         */
        override fun createFromParcel(parcel: Parcel): WalletSmsVerifyResponse = WalletSmsVerifyResponse(
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString()!!,
            parcelableCreator<PopUp>().createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<WalletSmsVerifyResponse?> = arrayOfNulls(size)
    }
}
