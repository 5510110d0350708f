/*
 * Holds a day and a month with their display names. It is parcelled as four fields in declaration
 * order: int, string, int, string.
 */
package com.seltavel.codex.models

import android.os.Parcel
import android.os.Parcelable

data class ReminderDate(
    var day: Int = 0,
    var dayName: String = "",
    var month: Int = 0,
    var monthName: String = ""
) :
    Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(day)
        parcel.writeString(dayName)
        parcel.writeInt(month)
        parcel.writeString(monthName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ReminderDate> {
        override fun createFromParcel(parcel: Parcel): ReminderDate {
            // The !! throws if a string comes back null. writeToParcel never writes null here
            // because both name fields are non-null.
            return ReminderDate(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ReminderDate?> {
            return arrayOfNulls(size)
        }
    }
}
