/*
 * Parcels two required strings, oid and then cid, which the constructor reads back in the same
 * order through CREATOR.
 */
package com.seltavel.codex.models.order

import android.os.Parcel
import android.os.Parcelable

data class OrderProductCommentUrlView (
        val oid: String,
        val cid: String
) : Parcelable {
    /**
     * Both reads use !!, so a parcel whose strings read back as null throws NullPointerException
     * instead of producing an instance.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(oid)
        parcel.writeString(cid)
    }

    companion object CREATOR : Parcelable.Creator<OrderProductCommentUrlView> {
        override fun createFromParcel(parcel: Parcel): OrderProductCommentUrlView {
            return OrderProductCommentUrlView(parcel)
        }

        override fun newArray(size: Int): Array<OrderProductCommentUrlView?> {
            return arrayOfNulls(size)
        }
    }
}
