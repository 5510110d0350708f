/*
 * Stores a height and the parent's saved state, written in the order ParcelCreator type 4 reads
 * them back.
 */
package app.additionalproduct

import android.os.Parcel
import android.os.Parcelable

data class SavedState(
    val height : Int,
    val superState: Parcelable?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(this.height)
        parcel.writeParcelable(this.superState, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SavedState> = ParcelCreator(type = 4)
    }
}
