/*
 * A payment status asking for card expiration verification, whose only data, the message, is
 * parceled as one string and read back by the Creator.
 */
package com.rallemex.rallemex.network.usecases.checkout.payment.states

import android.os.Parcel
import android.os.Parcelable

data class CreditCardExpirationVerify(val message: String) : PaymentStatusState() {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(message)
    }

    class Creator : Parcelable.Creator<CreditCardExpirationVerify> {
        override fun createFromParcel(parcel: Parcel): CreditCardExpirationVerify {
            // Reading must mirror writeToParcel's single string, and a null in the parcel makes !!
            // throw a NullPointerException.
            return CreditCardExpirationVerify(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<CreditCardExpirationVerify?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CreditCardExpirationVerify> = Creator()
    }
}
