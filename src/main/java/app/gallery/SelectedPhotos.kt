/*
 * Gallery result carrying the selected photo strings. It parcels them as a string list and builds
 * its toString the same way SelectedDocuments does.
 */
package app.gallery

import android.os.Parcel
import app.format.ValueHelpers
import app.parcel.ParcelableCreator
import com.rallemex.library.gallery.GalleryController

/**
 * Piece of [GalleryController.Result] as photo was selected.
 */
data class SelectedPhotos(val photos: List<String>) : GalleryController.Result {


    override fun describeContents(): Int {
        return 0
    }

    /**
     * The list is the whole state, so it is the only value written to the parcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(photos)
    }
    override fun toString(): String {
        val list = ValueHelpers.concatStringWithList("OnSelectedPhotos(list=", ")", photos)
        return list
    }
    companion object {
        @JvmField
        val CREATOR = ParcelableCreator(23)
    }
}
