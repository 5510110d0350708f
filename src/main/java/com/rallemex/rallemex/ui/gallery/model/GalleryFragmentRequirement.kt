/*
 * Parcelable settings for a gallery screen: a mime type code, a selection limit and the
 * GalleryType provider, parcelled as two ints followed by the provider.
 */
package com.rallemex.rallemex.ui.gallery.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class GalleryFragmentRequirement(
    val mimeType: Int,
    val maxSelection: Int,
    val provider: GalleryType,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(mimeType)
        dest.writeInt(maxSelection)
        // The flags are passed on to the provider's own writeToParcel.
        dest.writeParcelable(provider, flags)
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GalleryFragmentRequirement> =
            object : Parcelable.Creator<GalleryFragmentRequirement> {
                override fun createFromParcel(parcel: Parcel): GalleryFragmentRequirement {
                    // Reads in write order. The provider is loaded with this class's class loader,
                    // and the !! throws if it was written as null.
                    return GalleryFragmentRequirement(
                        mimeType = parcel.readInt(),
                        maxSelection = parcel.readInt(),
                        provider = parcel.readParcelable(GalleryFragmentRequirement::class.java.classLoader)!!
                    )
                }

                override fun newArray(size: Int): Array<GalleryFragmentRequirement?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
