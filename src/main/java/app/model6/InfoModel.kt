/*
 * Holds an optional text plus a clickable text and its link, read from JSON and parcelable between
 * Android components.
 */
package app.model6

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json

data class InfoModel(
    @field:Json(name="text")
    val text:String ?= null,
    @field:Json(name = "clickableText")
    val clickableText:String,
    @field:Json(name = "link")
    val link:String
):Parcelable{
    override fun describeContents(): Int =
        0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            // The label makes explicit that the model's text is written, not a member of the
            // Parcel receiver inside apply.
            writeString(this@InfoModel.text)
            writeString(clickableText)
            writeString(link)
        }
    }

    class InfoModelCreator : Parcelable.Creator<InfoModel> {
        /**
         * Reads in write order, and text may come back null, but the other two use !! and throw on
         * null.
         */
        override fun createFromParcel(parcel: Parcel): InfoModel {
            return InfoModel(
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<InfoModel?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InfoModel> = InfoModelCreator()
    }
}
