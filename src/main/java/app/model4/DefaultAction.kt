/*
 * A singleton with no fields that still parcels as one int marker; reading it back consumes that
 * int and returns the same object instead of building a new one.
 */
package app.model4

import android.os.Parcel
import android.os.Parcelable

object DefaultAction : ParcelableModel() {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<DefaultAction> = object : Parcelable.Creator<DefaultAction> {
        override fun createFromParcel(parcel: Parcel): DefaultAction {
            // Consumes the marker written by writeToParcel
            parcel.readInt()
            return DefaultAction
        }

        override fun newArray(size: Int): Array<DefaultAction?> = arrayOfNulls(size)
    }
}
