/*
 * Lists the extra actions available on an order and makes them Parcelable by their ordinal.
 */
package com.seltavel.codex.models.order

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
enum class MoreActionType : Parcelable {
    REMOVE, REFUND, CANCEL, ASK_SELLER, DELIVERY_DETAIL;

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Only the ordinal is stored, so reordering or inserting constants changes what previously
        // parcelled values decode to.
        parcel.writeInt(ordinal)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MoreActionType> = object : Parcelable.Creator<MoreActionType> {
            override fun createFromParcel(parcel: Parcel): MoreActionType {
                // An int outside 0..4 makes the array access throw instead of returning a
                // constant.
                return values()[parcel.readInt()]
            }

            override fun newArray(size: Int): Array<MoreActionType?> {
                return arrayOfNulls(size)
            }
        }
    }
}
