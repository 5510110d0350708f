/*
 * A dropdown entry with an integer key, display text and an enabled flag. It is parcelled as key,
 * value, then isEnabled as 1 or 0, in the same order both ways.
 */
package app.additionalproduct

import android.os.Parcel
import android.os.Parcelable
import com.rallemex.data.models.AbsDropDownModel

data class CustomItem(override val key: Int, override val value: String, override val isEnabled: Boolean = true) : AbsDropDownModel() {
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readInt() == 1
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(key)
        dest.writeString(value)
        dest.writeInt(if (isEnabled) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CustomItem> {
        override fun createFromParcel(parcel: Parcel): CustomItem {
            return CustomItem(parcel)
        }

        override fun newArray(size: Int): Array<CustomItem?> {
            return arrayOfNulls(size)
        }
    }

}
