/*
 * Describes a link with an open-in-browser flag, bold and underline flags and an integer color. It
 * maps from JSON and can be passed between Android components as a Parcelable.
 */
package app.model6

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class LinkAttributes(
    @Json(name = "link")
    val link: String,
    @Json(name = "isOpenBrowser")
    val isOpenBrowser: Boolean,
    @Json(name = "isBold")
    val isBold: Boolean = false,
    @Json(name = "isUnderLine")
    val isUnderLine: Boolean = false,
    @Json(name = "color")
    val color: Int = 0,
) : Parcelable {
    override fun describeContents(): Int = 0
    /**
     * writeToParcel and createFromParcel must use the same field order. Booleans are written as 1
     * or 0 and read back as true when not 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(link)
        dest.writeInt(if (isOpenBrowser) 1 else 0)
        dest.writeInt(if (isBold) 1 else 0)
        dest.writeInt(if (isUnderLine) 1 else 0)
        dest.writeInt(color)
    }

    companion object CREATOR : Parcelable.Creator<LinkAttributes> {
        override fun createFromParcel(parcel: Parcel): LinkAttributes {
            // The non-null assertion throws if the parcel holds a null where link is expected.
            val link = parcel.readString()!!
            val isOpenBrowser = parcel.readInt() != 0
            val isBold = parcel.readInt() != 0
            val isUnderLine = parcel.readInt() != 0
            val color = parcel.readInt()
            return LinkAttributes(link, isOpenBrowser, isBold, isUnderLine, color)
        }

        /**
         * Returns the null-filled array that Parcelable.Creator needs when it reads typed arrays.
         */
        override fun newArray(size: Int): Array<LinkAttributes?> {
            return arrayOfNulls(size)
        }
    }
}
