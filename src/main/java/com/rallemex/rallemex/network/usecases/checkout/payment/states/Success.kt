/*
 * A successful payment status holding the order token and a payment type id, parceled as a string
 * and then an int.
 */
package com.rallemex.rallemex.network.usecases.checkout.payment.states

import android.os.Parcel
import android.os.Parcelable

data class Success(val orderToken: String,
                   val paymentTypeId: Int
) : PaymentStatusState() {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString( orderToken)
        dest.writeInt( paymentTypeId)
    }

    class Creator : Parcelable.Creator<Success> {
        override fun createFromParcel(parcel: Parcel): Success {
            // The reads must keep writeToParcel's order, string before int, or the parcel cursor
            // misaligns, and a null token makes !! throw.
            return Success(parcel.readString()!!, parcel.readInt())
        }

        override fun newArray(size: Int): Array<Success?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Success> = Creator()
    }
}
