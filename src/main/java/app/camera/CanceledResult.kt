/*
 * Data-free camera result kept as a singleton. It writes one placeholder int to its parcel, and
 * reading that back returns the same object, so identity comparison still holds after unparceling.
 */
package app.camera

import android.os.Parcel
import android.os.Parcelable

object CanceledResult : CameraResult {

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CanceledResult) return false
        return true
    }

    override fun hashCode() = -1009942357

    override fun toString() = "Canceled"

    override fun writeToParcel(dest: Parcel, flags: Int) =
        dest.writeInt(1)

    @JvmField
    val CREATOR = object : Parcelable.Creator<CanceledResult> {
        // The int is read only to keep the parcel position in step with writeToParcel; its value
        // is ignored.
        override fun createFromParcel(parcel: Parcel): CanceledResult {
            parcel.readInt()
            return CanceledResult
        }

        override fun newArray(size: Int) = arrayOfNulls<CanceledResult>(size)
    }
}
