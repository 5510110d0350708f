/*
 * Holds the fields of a payment check and lets Android pass them through a Parcel.
 */
package com.rallemex.rallemex.network.usecases.checkout.payment

import android.os.Parcel
import android.os.Parcelable

data class CheckPaymentRequest(
    val orderToken: String,
    val paymentType: Int,
    val externalId: String? = null,
    val nonce: String? = null,
    val isCanceled: Boolean = false
) : Parcelable {

    /**
     * Fields are written in declaration order, with the Boolean as 1 or 0. createFromParcel must
     * read them back in exactly this order and with the same types, or every later value shifts.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(orderToken)
        dest.writeInt(paymentType)
        dest.writeString(externalId)
        dest.writeString(nonce)
        dest.writeInt(if (isCanceled) 1 else 0)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CheckPaymentRequest> {
            // orderToken is asserted non-null because writeToParcel writes it from a non-null
            // property.
            override fun createFromParcel(parcel: Parcel): CheckPaymentRequest = CheckPaymentRequest(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0
            )
            override fun newArray(size: Int): Array<CheckPaymentRequest?> = arrayOfNulls(size)
        }
    }
}
