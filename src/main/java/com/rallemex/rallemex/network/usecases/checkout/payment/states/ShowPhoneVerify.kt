/*
 * A payment status that asks for phone verification, parceling the order token, customer token and
 * phone number as three strings that the Creator reads back.
 */
package com.rallemex.rallemex.network.usecases.checkout.payment.states

import android.os.Parcel
import android.os.Parcelable

data class ShowPhoneVerify(
    val orderToken: String,
    val customerToken: String,
    val phoneNumber: String
) : PaymentStatusState() {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(orderToken)
        dest.writeString(customerToken)
        dest.writeString(phoneNumber)
    }

    class Creator : Parcelable.Creator<ShowPhoneVerify> {
        override fun createFromParcel(parcel: Parcel): ShowPhoneVerify {
            // Kotlin evaluates arguments left to right, so the three reads follow the write order,
            // and reordering either side silently swaps the values while a null string makes !!
            // throw.
            return ShowPhoneVerify(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ShowPhoneVerify?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShowPhoneVerify> = Creator()
    }
}
