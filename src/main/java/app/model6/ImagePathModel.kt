/*
 * Holds the original, large and thumbnail paths of an image, plus a local File. Moshi skips the
 * File because it is transient, so it stays null on parsed values. The object is also passed
 * through a Parcel, where all four fields go in one fixed order.
 */
package app.model6

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import java.io.File

data class ImagePathModel(

    @Json(name = "originalPath")
    val originalPath: String? = null,

    @Json(name = "largeImagePath")
    val largeImagePath: String? = null,

    @Json(name = "thumbnailImagePath")
    val thumbnailImagePath: String? = null,

    @Transient
    val file: File? = null

) : Parcelable {

    /**
     * Reads back in exactly the writeToParcel order. A null path or a null File comes back as
     * null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readSerializable() as File?,
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(originalPath)
        parcel.writeString(largeImagePath)
        parcel.writeString(thumbnailImagePath)
        // The File is written as a Serializable object, which is why it must be read last with
        // readSerializable.
        parcel.writeSerializable(file)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ImagePathModel> {
        override fun createFromParcel(parcel: Parcel): ImagePathModel = ImagePathModel(parcel)
        override fun newArray(size: Int): Array<ImagePathModel?> = arrayOfNulls(size)
    }

}
