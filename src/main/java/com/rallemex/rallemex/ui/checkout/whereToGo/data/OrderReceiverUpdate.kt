/*
 * Parcelable holder for a receiver's name, address and optional location, written and read back as
 * three strings in the same fixed order.
 */
package com.rallemex.rallemex.ui.checkout.whereToGo.data

internal data class OrderReceiverUpdate(
    val name: String,
    val address: String,
    val location: String?,
): android.os.Parcelable {
    override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(address)
        dest.writeString(location)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : android.os.Parcelable.Creator<OrderReceiverUpdate> {
        override fun createFromParcel(parcel: android.os.Parcel): OrderReceiverUpdate {
            // Name and address must be non-null in the parcel or the !! throws; only location may
            // come back null.
            return OrderReceiverUpdate(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString())
        }

        override fun newArray(size: Int): Array<OrderReceiverUpdate?> {
            return arrayOfNulls(size)
        }
    }
}
