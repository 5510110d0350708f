/*
 * Flattens its three non-null fields into an Android Parcel and rebuilds them through the CREATOR
 * companion. writeToParcel and createFromParcel must keep the same string, int, string order, or
 * the fields are read back wrongly.
 */
package com.rallemex.rallemex.network.usecases.checkout.payment.states

import android.os.Parcel
import android.os.Parcelable

/**
 * Bakiye eklendikten sonraki kart kaydetme durumu
 * @param orderToken: Sipariş token.
 * @param savedCardId: Kaydedilen kartın ID'si
 * @param message: Mesaj
 */
data class RegisterCardAfterAddBalance(
        val orderToken: String,
        val savedCardId: Int,
        val message: String
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(orderToken)
            writeInt(savedCardId)
            writeString(message)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<RegisterCardAfterAddBalance> {
        override fun createFromParcel(parcel: Parcel): RegisterCardAfterAddBalance = parcel.run {
            // Reads in write order; a null string for orderToken or message throws, as both fields
            // are non-null.
            RegisterCardAfterAddBalance(
                    orderToken = readString()!!,
                    savedCardId = readInt(),
                    message = readString()!!
            )
        }

        override fun newArray(size: Int): Array<RegisterCardAfterAddBalance?> = arrayOfNulls(size)
    }
}
