/*
 * Enumerates order action kinds and parcels each constant as its ordinal alone.
 */
package com.seltavel.codex.models.order

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
enum class ActionType : Parcelable{
    REMINDER,
    ORDER_REMINDER,
    PAY,
    SUBSCRIPTION,
    ASK_SELLER,
    MORE,
    COMMENT,
    DELIVERY_DETAIL,
    REMOVE,
    REFUND,
    CANCEL;

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Only the ordinal is stored, so reordering or inserting constants changes what
        // already-written parcels decode to.
        parcel.writeInt(ordinal)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActionType> = object : Parcelable.Creator<ActionType> {
            // Indexes values() by the stored ordinal: 4 yields ASK_SELLER, and anything outside
            // 0..10 throws.
            override fun createFromParcel(parcel: Parcel) = values()[parcel.readInt()]
            override fun newArray(size: Int) = arrayOfNulls<ActionType>(size)
        }
    }
}
