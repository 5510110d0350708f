/*
 * Holds an order-page verification challenge and moves it across Android Parcels, keeping the
 * verify type as a raw Int. writeToParcel and the Parcel constructor handle the five fields in the
 * same order, so they must change together.
 */
package com.seltavel.codex.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class CustomerVerify(
    val encryptedOrderCode: String?,
    val orderPageCustomerVerifyType: Int,
    val maskedPhoneNumber: String?,
    val verificationTitle: String?,
    val verificationMessage: String?,
) : Parcelable {
    /**
     * Uses the Int as an index into the enum constants, so any out-of-range number, for example
     * -1, yields Unknown instead of throwing.
     */
    val type get() = OrderPageCustomerVerifyType.values().getOrElse(orderPageCustomerVerifyType, defaultValue = { OrderPageCustomerVerifyType.Unknown })
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(encryptedOrderCode)
        parcel.writeInt(orderPageCustomerVerifyType)
        parcel.writeString(maskedPhoneNumber)
        parcel.writeString(verificationTitle)
        parcel.writeString(verificationMessage)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CustomerVerify> {
        override fun createFromParcel(parcel: Parcel): CustomerVerify {
            return CustomerVerify(parcel)
        }

        override fun newArray(size: Int): Array<CustomerVerify?> {
            return arrayOfNulls(size)
        }
    }
}
