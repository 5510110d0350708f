/*
 * A Parcelable pair of hour and minute ids. writeToParcel writes hourId and then minId, and
 * CREATOR reads them back in the same order, so the two sides must change together.
 */
package com.rallemex.rallemex.datepicker.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class SpecialTime(val hourId: Int, val minId: Int) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeInt(this@SpecialTime.hourId)
            writeInt(this@SpecialTime.minId)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SpecialTime> {
            override fun createFromParcel(parcel: Parcel): SpecialTime {
                // Kotlin evaluates arguments from left to right, so the first readInt fills
                // hourId.
                return SpecialTime(parcel.readInt(), parcel.readInt())
            }

            override fun newArray(size: Int): Array<SpecialTime?> {
                return arrayOfNulls(size)
            }
        }
    }
}
