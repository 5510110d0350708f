/*
 * Carries the cancel options for an order item between Android components by writing itself into a
 * Parcel and rebuilding itself from one. writeToParcel and the Parcel constructor must use the
 * same order: reason text, list size, each reason, two flags as ints, then reserve text.
 */
package com.seltavel.codex.models.order

import android.os.Parcel
import android.os.Parcelable
import com.seltavel.codex.models.OrderProductCancelReason

data class OrderCancelViewModel(val reasonText: String?, val reasonList : List<OrderProductCancelReason>, val canCancelItem: Boolean, val canReserveOrderItem: Boolean, val reserveOrderItemText: String?) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        mutableListOf<OrderProductCancelReason>().apply {
            // The count written by writeToParcel says how many reasons follow, and each one is
            // read with the reason type's own creator. An empty list writes just 0 and reads back
            // as an empty list.
            val size = parcel.readInt()
            repeat(size) {
                add(OrderProductCancelReason.CREATOR.createFromParcel(parcel))
            }
        },
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(reasonText)
        parcel.writeInt(reasonList.size)
        reasonList.forEach { it.writeToParcel(parcel, flags) }
        // Booleans travel as 1 or 0, and on read any nonzero int counts as true.
        parcel.writeInt(if (canCancelItem) 1 else 0)
        parcel.writeInt(if (canReserveOrderItem) 1 else 0)
        parcel.writeString(reserveOrderItemText)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OrderCancelViewModel> {
        override fun createFromParcel(parcel: Parcel): OrderCancelViewModel {
            return OrderCancelViewModel(parcel)
        }

        override fun newArray(size: Int): Array<OrderCancelViewModel?> {
            return arrayOfNulls(size)
        }
    }

}
