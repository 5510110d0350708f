/*
 * A Parcelable pair holding a receiver's phone number and full name.
 */
package com.seltavel.codex.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class OrderItemReceiver(
    val phoneNumber: String,
    val receiverFullName: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(phoneNumber)
        parcel.writeString(receiverFullName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OrderItemReceiver> {
        override fun createFromParcel(parcel: Parcel): OrderItemReceiver {
            // Reads the phone number first and then the name, the same order writeToParcel uses.
            // Each !! throws a NullPointerException if its string comes back null from the Parcel.
            return OrderItemReceiver(
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<OrderItemReceiver?> {
            return arrayOfNulls(size)
        }
    }
}
