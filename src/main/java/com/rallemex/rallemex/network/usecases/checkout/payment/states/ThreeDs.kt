/*
 * A payment status for a 3Ds step, carrying order, price, display text, a redirect type and an
 * optional external payment identifier, parceled field by field in declaration order.
 */
package com.rallemex.rallemex.network.usecases.checkout.payment.states

import android.os.Parcel
import android.os.Parcelable

data class ThreeDs(val orderToken: String,
                   val paymentTypeId: Int,
                   val price: Double,
                   val title: String,
                   val content: String,
                   val redirectType: Int,
                   val externalPaymentIdentifier: String?,
) : PaymentStatusState() {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString( orderToken)
        dest.writeInt( paymentTypeId)
        dest.writeDouble( price)
        dest.writeString(title)
        dest.writeString(content)
        dest.writeInt(redirectType)
        // Only this string may be null, and writeString records the null so the matching
        // readString returns it.
        dest.writeString(externalPaymentIdentifier)
    }

    class Creator : Parcelable.Creator<ThreeDs> {
        override fun createFromParcel(parcel: Parcel): ThreeDs {
            // Each read matches one write above by position and type, and the three non-null
            // strings use !!, so they throw if the parcel held null.
            return ThreeDs(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readDouble(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ThreeDs?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ThreeDs> = Creator()
    }
}
