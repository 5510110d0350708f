/*
 * Singleton gallery result meaning the user canceled, with parcel support through a shared
 * creator.
 */
package app.gallery

import android.os.Parcel
import app.parcel.ParcelableCreator
import com.rallemex.library.gallery.GalleryController

/**
 * Piece of [GalleryController.Result] that indicates canceled result.
 */
object CanceledResult : GalleryController.Result {
    @JvmField
    val CREATOR = ParcelableCreator(21)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Only a constant int is written, because the object has no state to save.
        parcel.writeInt(1)
    }

    /**
     * Equality is by type, so any CanceledResult counts as equal, which matches the fixed hash
     * code.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        return other is CanceledResult
    }

    override fun hashCode(): Int {
        return -1549035201
    }

    override fun toString(): String {
        return "Canceled"
    }
}
