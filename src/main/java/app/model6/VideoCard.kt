/*
 * Holds a show flag, a videoUploaded flag, and title and description texts for both the uploaded
 * and not-uploaded states. Names match their JSON keys, and the type is passed between Android
 * components as a Parcelable. Both booleans are written as ints and the four strings in
 * declaration order, and createFromParcel reads them back in exactly that sequence.
 */
package app.model6

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class VideoCard(
    @Json(name = "isShow")
    val show: Boolean,

    @Json(name = "videoUploadedTitle")
    val videoUploadedTitle: String,

    @Json(name = "videoUploadedDescription")
    val videoUploadedDescription: String,

    @Json(name = "videoNotUploadedTitle")
    val videoNotUploadedTitle: String,

    @Json(name = "videoNotUploadedDescription")
    val videoNotUploadedDescription: String,

    @Json(name = "isVideoUploaded")
    var videoUploaded: Boolean = false
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Booleans are stored as ints here: true becomes 1 and false becomes 0. On reading, any
        // nonzero int counts as true.
        dest.writeInt(if (show) 1 else 0)
        dest.writeString(videoUploadedTitle)
        dest.writeString(videoUploadedDescription)
        dest.writeString(videoNotUploadedTitle)
        dest.writeString(videoNotUploadedDescription)
        dest.writeInt(if (videoUploaded) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VideoCard> {
        override fun createFromParcel(parcel: Parcel): VideoCard {
            // Each !! throws a NullPointerException if a string comes back null, since the
            // constructor takes non-null strings. videoUploaded is read last because it was
            // written last.
            return VideoCard(
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<VideoCard?> {
            return arrayOfNulls(size)
        }
    }
}
