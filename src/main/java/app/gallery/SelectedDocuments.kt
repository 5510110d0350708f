/*
 * Gallery result carrying the selected document strings, written to a parcel as a string list.
 */
package app.gallery

import android.os.Parcel
import app.format.ValueHelpers
import app.parcel.ParcelableCreator
import com.rallemex.library.gallery.GalleryController

/**
 * Piece of [GalleryController.Result] as document was selected.
 */
data class SelectedDocuments(val documents: List<String>) : GalleryController.Result {


    override fun describeContents(): Int {
        return 0
    }

    /**
     * The list is the whole state, so it is the only value written.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(documents)
    }

    /**
     * Replaces the data-class default by joining a fixed prefix, the list and a suffix through
     * ValueHelpers.
     */
    override fun toString(): String {
        val list = ValueHelpers.concatStringWithList("OnSelectedDocument(list=", ")", documents)
        return list
    }

    companion object {
        @JvmField
        val CREATOR = ParcelableCreator(22)
    }
}
