/*
 * Reject reason with an id and title, read from JSON by Moshi and passed between Android
 * components as a Parcelable.
 */
package app.model6

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class ImageConfirmationRejectReason(

    @Json(name = "id")
    val id: Int,

    @Json(name = "title")
    val title: String

) : Parcelable {
    /**
     * Reads the fields back in the same order that writeToParcel writes them. The `!!` holds
     * because a non-null title is always written.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(title)
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ImageConfirmationRejectReason> {
        override fun createFromParcel(parcel: Parcel): ImageConfirmationRejectReason {
            return ImageConfirmationRejectReason(parcel)
        }

        override fun newArray(size: Int): Array<ImageConfirmationRejectReason?> {
            return arrayOfNulls(size)
        }
    }

}
