/*
 * Parcels a list's saved state with a measured item height; writeToParcel writes the height and
 * then the nested state, and CREATOR must read them back in that same order.
 */
package models

import android.os.Parcel
import android.os.Parcelable

/** A list's saved state plus the item height its layout manager measured. */
class HeightSavedState(val height: Int, val superState: Parcelable?) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(height)
        dest.writeParcelable(superState, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<HeightSavedState> {
            // This class's loader lets the nested state's own class be found when it is read back.
            override fun createFromParcel(parcel: Parcel): HeightSavedState =
                HeightSavedState(parcel.readInt(), parcel.readParcelable(HeightSavedState::class.java.classLoader))

            override fun newArray(size: Int): Array<HeightSavedState?> = arrayOfNulls(size)
        }
    }
}
