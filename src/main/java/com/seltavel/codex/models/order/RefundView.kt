/*
 * Holds a single refund flag and parcels it as an int, where 1 means true and 0 means false.
 */
package com.seltavel.codex.models.order

import android.os.Parcel
import android.os.Parcelable

data class RefundView(
    private val canRefundItem: Boolean
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (canRefundItem) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<RefundView> {
        /**
         * Any nonzero int read back counts as true.
         */
        override fun createFromParcel(parcel: Parcel): RefundView = RefundView(parcel.readInt() != 0)

        override fun newArray(size: Int): Array<RefundView?> = arrayOfNulls(size)
    }
}
