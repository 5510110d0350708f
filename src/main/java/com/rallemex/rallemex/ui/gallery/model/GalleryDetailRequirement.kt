/*
 * Parcelable argument naming a gallery source, a bucket id and a title, written as the source's
 * own parcelable, then the id, then the title.
 */
package com.rallemex.rallemex.ui.gallery.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
internal data class GalleryDetailRequirement(
    val type: GalleryType,
    val bucketId: Long,
    val title: String,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(type, flags)
        dest.writeLong(bucketId)
        dest.writeString(title)
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GalleryDetailRequirement> =
            object : Parcelable.Creator<GalleryDetailRequirement> {
                // Reads in write order. The source is loaded with this class's class loader so app
                // classes resolve, and a null source or title throws.
                override fun createFromParcel(parcel: Parcel): GalleryDetailRequirement =
                    GalleryDetailRequirement(
                        type = parcel.readParcelable<GalleryType?>(
                            GalleryDetailRequirement::class.java.classLoader
                        ) as GalleryType,
                        bucketId = parcel.readLong(),
                        title = parcel.readString()!!
                    )

                override fun newArray(size: Int): Array<GalleryDetailRequirement?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
