/*
 * Holds a bold flag that Moshi reads and a link that Moshi ignores, so uiLink is filled only in
 * code or when restored from a Parcel. writeToParcel and AttributesCreator share one layout: bold
 * as an int, a presence flag, then the link's own fields.
 */
package app.model6

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json

data class Attributes(@Json(name = "bold") val bold: Boolean = false, @Json(ignore = true) val uiLink: LinkAttributes? = null) :
    Parcelable {

    //region PARCELABLE
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, i: Int) {
        dest.writeInt(if (bold) 1 else 0)
        // The 0/1 flag lets createFromParcel tell a null link from written link fields, so both
        // sides must keep this order.
        if (uiLink == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            uiLink.writeToParcel(dest, i)
        }
    }

    companion object {
        @JvmField
        val CREATOR = AttributesCreator()
    }

    class AttributesCreator : Parcelable.Creator<Attributes> {
        override fun createFromParcel(parcel: Parcel): Attributes {
            val bold = parcel.readInt() != 0
            val uiLink = if (parcel.readInt() == 0) {
                null
            } else {
                LinkAttributes.CREATOR.createFromParcel(parcel)
            }
            return Attributes(bold, uiLink)
        }

        override fun newArray(i: Int): Array<Attributes?> {
            return arrayOfNulls(i)
        }
    }
    //endregion

}
