/*
 * Describes an info button's link, text and image url, read from JSON and passed between Android
 * components as a Parcelable.
 */
package app.model6

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json

data class InfoButtonDetail(
    @field:Json(name = "link")
    val link: String,
    @field:Json(name = "text")
    val text: String,
    @field:Json(name = "imageUrl")
    val imageUrl: String
) : Parcelable {

    override fun describeContents(): Int =
        0

    /**
     * Writes the three strings in constructor order, and createFromParcel must read them back in
     * that same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(link)
        dest.writeString(text)
        dest.writeString(imageUrl)
    }

    class InfoButtonDetailCreator : Parcelable.Creator<InfoButtonDetail> {
        /**
         * Each read uses !!, so a null string in the parcel throws here.
         */
        override fun createFromParcel(parcel: Parcel): InfoButtonDetail {
            return InfoButtonDetail(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )

        }

        override fun newArray(size: Int): Array<InfoButtonDetail?> =
            arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InfoButtonDetail> = InfoButtonDetailCreator()
    }
}
