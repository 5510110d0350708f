/*
 * Holds one selectable location option that is read from JSON through Moshi and passed between
 * Android components as a Parcelable.
 */
package app.model6

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class LocationItem(
    @Json(name = "selected")
    var selected: Boolean,
    @Json(name = "key")
    var key: Int = 0,
    @Json(name = "value")
    var value: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The boolean selected is stored as 1 or 0, and createFromParcel turns any nonzero value
        // back into true.
        dest.writeInt(if (selected) 1 else 0)
        dest.writeInt(key)
        dest.writeString(value)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LocationItem> {
            // Values must be read in the order writeToParcel wrote them (selected, key, value),
            // and the !! throws if the parcel holds a null string in the value slot.
            override fun createFromParcel(parcel: Parcel): LocationItem = LocationItem(
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readString()!!
            )

            override fun newArray(size: Int): Array<LocationItem?> = arrayOfNulls(size)
        }

    }
}
