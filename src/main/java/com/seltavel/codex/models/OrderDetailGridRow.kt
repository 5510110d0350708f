/*
 * Holds one row of an order-detail grid with title, text, child flag, optional attributes and flex
 * flag, and makes it Parcelable. The constructor that reads a Parcel must take values in exactly
 * the order writeToParcel writes them.
 */
package com.seltavel.codex.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class OrderDetailGridRow(
    val title: String?,
    val text: String?,
    val isChild: Boolean = false,
    val attributes: Attributes?,
    val isFlex: Boolean = false
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else Attributes.CREATOR.createFromParcel(parcel),
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(text)
        parcel.writeInt(if (isChild) 1 else 0)
        // A 0/1 marker is written before attributes so the reading constructor knows whether
        // Attributes.CREATOR must read the bytes that follow. A null attributes writes only the 0.
        if (attributes == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            attributes.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (isFlex) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OrderDetailGridRow> {
        override fun createFromParcel(parcel: Parcel): OrderDetailGridRow {
            return OrderDetailGridRow(parcel)
        }

        override fun newArray(size: Int): Array<OrderDetailGridRow?> {
            return arrayOfNulls(size)
        }
    }
}
