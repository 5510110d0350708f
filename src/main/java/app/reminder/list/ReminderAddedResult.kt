/*
 * Parcelable result carrying one count. writeToParcel writes addedCount as the only int, and
 * CREATOR reads it back from that same position. describeContents returns 0 because no file
 * descriptors are written. toString labels it FragmentResult.
 */
package app.reminder.list

import android.os.Parcel
import android.os.Parcelable

public data class ReminderAddedResult(
    val addedCount: Int
) : Parcelable {

    public override fun describeContents(): Int {
        return 0
    }

    public override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(addedCount)
    }

    public override fun toString(): String {
        return "FragmentResult(addedCount=$addedCount)"
    }

    public companion object CREATOR : Parcelable.Creator<ReminderAddedResult> {
        override fun createFromParcel(parcel: Parcel): ReminderAddedResult {
            return ReminderAddedResult(parcel.readInt())
        }

        override fun newArray(size: Int): Array<ReminderAddedResult?> {
            return arrayOfNulls(size)
        }
    }
}
