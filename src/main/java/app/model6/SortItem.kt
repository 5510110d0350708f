/*
 * Represents a sort option read from JSON that Android can also pass through a Parcel, with the
 * fields written and read by hand.
 */
package app.model6

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json

data class SortItem(
    @field:Json(name = "id") val id: Int,
    @field:Json(name = "name") val name: String,
    @field:Json(name = "isSelected") var isSelected: Boolean,
    @field:Json(name = "toolTipText") val toolTipText: String? = null
) : Parcelable {
    private class SortItemCreator: Parcelable.Creator<SortItem> {
        override fun createFromParcel(parcel: Parcel): SortItem {
            // Reads the fields in the exact order writeToParcel writes them; changing either order
            // alone breaks restoring.
            return SortItem(
                id = parcel.readInt(),
                name = parcel.readString()!!,
                isSelected = parcel.readInt() != 0,
                toolTipText = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<SortItem?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
        // Parcel stores the Boolean as an int, 1 or 0, which the readInt() != 0 check decodes.
        dest.writeInt(if (isSelected) 1 else 0)
        dest.writeString(toolTipText)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, where Android looks for it when
         * unparcelling.
         */
        @JvmField val CREATOR: Parcelable.Creator<SortItem> = SortItemCreator()
    }
}
