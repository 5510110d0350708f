package app.size

import android.os.Parcel
import android.os.Parcelable

/**
 * A special delivery time as two keys: the hour key (sizeId) and the minute key (quantity). The
 * date picker's selection reads them as startIndex and endIndex. The parcel holds both ints in
 * that order.
 */
data class SizeParcel(val sizeId: Int, val quantity: Int) : Parcelable {

    val startIndex: Int get() = sizeId

    val endIndex: Int get() = quantity

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(sizeId)
        dest.writeInt(quantity)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SizeParcel> {
            override fun createFromParcel(parcel: Parcel) = SizeParcel(parcel.readInt(), parcel.readInt())

            override fun newArray(size: Int) = arrayOfNulls<SizeParcel>(size)
        }
    }
}
