/*
 * Parcelable reminder record of nine strings and three ints, flattened to a Parcel field by field
 * and rebuilt by CREATOR. writeToParcel and createFromParcel must keep the same order, because a
 * Parcel carries no field names and reordering either side shifts every later value.
 */
package com.seltavel.codex.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class AvailableReminderItem(val title: String,
                            val mainTitle: String,
                            val subTitle: String,
                            val productName: String,
                            val description: String,
                            val wantedDeliveryDate: String,
                            val imagePath: String,
                            val id: String,
                            val wantedDeliveryDay: Int,
                            val wantedDeliveryMonth: Int,
                            val sendingReasonId: Int,
                            val receiverName: String) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the first eight strings in declaration order, then wantedDeliveryDay,
     * wantedDeliveryMonth and sendingReasonId as ints, and receiverName last.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(mainTitle)
        parcel.writeString(subTitle)
        parcel.writeString(productName)
        parcel.writeString(description)
        parcel.writeString(wantedDeliveryDate)
        parcel.writeString(imagePath)
        parcel.writeString(id)
        parcel.writeInt(wantedDeliveryDay)
        parcel.writeInt(wantedDeliveryMonth)
        parcel.writeInt(sendingReasonId)
        parcel.writeString(receiverName)
    }

    companion object CREATOR : Parcelable.Creator<AvailableReminderItem> {
        override fun createFromParcel(parcel: Parcel): AvailableReminderItem {
            // Each readString is asserted non-null with !!, so a string slot written as null
            // throws NullPointerException instead of yielding an item; arguments are evaluated
            // left to right, which matches the write order.
            return AvailableReminderItem(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<AvailableReminderItem?> {
            return arrayOfNulls(size)
        }
    }
}
