/*
 * A Parcelable that carries a calendar's start, end and optional selected dates between screens,
 * writing each date as a Serializable value.
 */
package com.rallemex.rallemex.ui.calendar.args

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import unnamed.CalendarDate

@Keep
data class CalendarArgs(
    val startDate: CalendarDate,
    val endDate: CalendarDate,
    val selectedDate: CalendarDate?
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Write order must match the read order in createFromParcel, or the dates are swapped on
     * restore.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(startDate)
        dest.writeSerializable(endDate)
        dest.writeSerializable(selectedDate)
    }

    companion object CREATOR : Parcelable.Creator<CalendarArgs> {
        override fun createFromParcel(parcel: Parcel): CalendarArgs {
            return CalendarArgs(
                parcel.readSerializable() as CalendarDate,
                parcel.readSerializable() as CalendarDate,
                parcel.readSerializable() as CalendarDate?
            )
        }

        override fun newArray(size: Int): Array<CalendarArgs?> {
            return arrayOfNulls(size)
        }
    }
}
