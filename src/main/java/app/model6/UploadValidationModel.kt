/*
 * Carries four optional numbers (width, height, maxSize, ratio) and two optional strings (url,
 * imageFolder), whose names match their JSON keys for Moshi. It is also a Parcelable, so it can be
 * passed between Android components. writeToParcel and createFromParcel must handle the fields in
 * the same order, because a Parcel is read back strictly in sequence.
 */
package app.model6

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class UploadValidationModel(
    @Json(name = "width")
    var width: Double? = null,

    @Json(name = "height")
    var height: Double? = null,

    @Json(name = "maxSize")
    var maxSize: Double? = null,

    @Json(name = "ratio")
    val ratio: Double? = null,

    @Json(name = "url")
    var url: String? = null,

    @Json(name = "imageFolder")
    var imageFolder: String? = null
): Parcelable {
    // Each nullable Double is written as a presence flag followed by the value
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The leading 1 or 0 lets the reader tell null from a value. For example, width = 640.0
        // writes 1 then 640.0, while width = null writes only 0, so the next field starts right
        // after it.
        width?.let {
            dest.writeInt(1)
            dest.writeDouble(it)
        } ?: dest.writeInt(0)

        height?.let {
            dest.writeInt(1)
            dest.writeDouble(it)
        } ?: dest.writeInt(0)

        maxSize?.let {
            dest.writeInt(1)
            dest.writeDouble(it)
        } ?: dest.writeInt(0)

        ratio?.let {
            dest.writeInt(1)
            dest.writeDouble(it)
        } ?: dest.writeInt(0)

        // Strings need no flag, because writeString records null itself and readString returns it
        // as null.
        dest.writeString(url)
        dest.writeString(imageFolder)
    }

    /**
     * Returning 0 declares that no file descriptors are among the written contents.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UploadValidationModel> {
        override fun createFromParcel(parcel: Parcel): UploadValidationModel {
            // Arguments are read by position, in write order: four flag-and-Double pairs for
            // width, height, maxSize and ratio, then url and imageFolder. Reordering either side
            // would shift every later read.
            return UploadValidationModel(
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<UploadValidationModel?> {
            return arrayOfNulls(size)
        }
    }


}
