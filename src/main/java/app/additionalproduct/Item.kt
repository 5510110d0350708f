/*
 * Holds one product tile's id, image address and quantity, written to a parcel in the order
 * ParcelCreator type 0 reads them.
 */
package app.additionalproduct

import android.os.Parcel
import android.os.Parcelable

data class Item(
    val id: Int,
    val img: String,
    val quantity: Int
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(this.id)
        parcel.writeString(this.img)
        parcel.writeInt(this.quantity)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Item> = ParcelCreator(type = 0)
    }
}
