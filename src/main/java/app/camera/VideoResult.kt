/*
 * Camera result holding a video's uri string. getPaths returns it as a one-element list, and
 * equality and hash code depend only on the uri. Parceling writes that string alone, and CREATOR
 * reads it back from the same position.
 */
package app.camera

import android.os.Parcel
import android.os.Parcelable

class VideoResult(val uri: String) : CameraResult {

    /** The video's file. */
    override fun getPaths() = listOf(uri)

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VideoResult) return false
        if (uri != other.uri) return false
        return true
    }

    override fun hashCode() = uri.hashCode()

    override fun toString(): String {
        return "OnVideo(uri=$uri)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) =
        dest.writeString(uri)

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<VideoResult> {
            // The non-null assertion throws if the parcel yields a null string here.
            override fun createFromParcel(parcel: Parcel) = VideoResult(parcel.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<VideoResult>(size)
        }
    }
}
