/*
 * Parcels a flag together with an optional message detail. The constructor reads back exactly what
 * writeToParcel wrote: the flag first, then a 0/1 marker, and the detail's own fields only after a
 * 1.
 */
package com.seltavel.codex.models.order

import android.os.Parcel
import android.os.Parcelable

data class OrderProductArMessageView(
    val showArMessage: Boolean,
    val messageDetail: ArMessageDetailViewModel?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else ArMessageDetailViewModel.CREATOR.createFromParcel(parcel)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Booleans travel as ints, and the reader treats any nonzero value as true.
        parcel.writeInt(if (showArMessage) 1 else 0)
        if (messageDetail == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            messageDetail.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<OrderProductArMessageView> {
        override fun createFromParcel(parcel: Parcel) = OrderProductArMessageView(parcel)
        override fun newArray(size: Int) = arrayOfNulls<OrderProductArMessageView?>(size)
    }
}
