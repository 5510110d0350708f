/*
 * Reminder day and month, each as a number and a name, read from JSON by Moshi and passed between
 * Android components as a Parcelable with a hand-written layout.
 */
package app.model6

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json

data class ReminderDate(

        @Json(name = "day")
        var day: Int = 0,

        @Json(name = "dayName")
        var dayName: String = "",

        @Json(name = "month")
        var month: Int = 0,

        @Json(name = "monthName")
        var monthName: String = ""

) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Order is int, string, int, string; createFromParcel must read in exactly this order or the
     * fields shift.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(day)
        dest.writeString(dayName)
        dest.writeInt(month)
        dest.writeString(monthName)
    }

    companion object CREATOR : Parcelable.Creator<ReminderDate> {
        override fun createFromParcel(parcel: Parcel): ReminderDate {
            // The !! throws if a string slot reads back null.
            return ReminderDate(parcel.readInt(), parcel.readString()!!, parcel.readInt(), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ReminderDate?> {
            return arrayOfNulls(size)
        }
    }
}
