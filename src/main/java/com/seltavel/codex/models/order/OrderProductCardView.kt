/*
 * Parcels two nullable strings, name and then message, and CREATOR rebuilds the object by reading
 * them back in that order.
 */
package com.seltavel.codex.models.order

import android.os.Parcel
import android.os.Parcelable

data class OrderProductCardView (
        var name: String?,
        var message: String?
) : Parcelable {
    /**
     * readString gives back null for a null that writeString stored, so both nullable fields
     * survive the round trip without a marker.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString()) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(message)
    }

    companion object CREATOR : Parcelable.Creator<OrderProductCardView> {
        override fun createFromParcel(parcel: Parcel): OrderProductCardView {
            return OrderProductCardView(parcel)
        }

        override fun newArray(size: Int): Array<OrderProductCardView?> {
            return arrayOfNulls(size)
        }
    }
}
