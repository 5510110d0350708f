/*
 * Holds an optional unread-message count that can travel in a Parcel, with a leading 0/1 flag int
 * so a null count survives the round trip.
 */
package com.seltavel.codex.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class AttrOrderItem(val unreadMessageCount: Int? = null): Parcelable {
    /**
     * Reads the flag first, and the second readInt runs only when the flag is nonzero, matching
     * the order writeToParcel uses.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        unreadMessageCount?.let { notNullTitle ->
            parcel.writeInt(1)
                 parcel.writeInt(notNullTitle)
        } ?: run {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AttrOrderItem> {
        override fun createFromParcel(parcel: Parcel): AttrOrderItem {
            return AttrOrderItem(parcel)
        }

        override fun newArray(size: Int): Array<AttrOrderItem?> {
            return arrayOfNulls(size)
        }
    }
}
