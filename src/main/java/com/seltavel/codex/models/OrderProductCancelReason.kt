/*
 * A cancel-reason option made of a selected flag, an integer key and optional text. It can be sent
 * through a Parcel and is compared by value over all three fields.
 */
package com.seltavel.codex.models

import android.os.Parcel
import android.os.Parcelable

class OrderProductCancelReason(
    private val selected: Boolean,
    private val key: Int,
    private val value: String?
) : Parcelable {
    /**
     * Reads selected, key and value in the exact order writeToParcel writes them. selected is
     * stored as an int, and any nonzero value reads back as true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (selected) 1 else 0)
        parcel.writeInt(key)
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OrderProductCancelReason) return false

        if (selected != other.selected) return false
        if (key != other.key) return false
        if (value != other.value) return false

        return true
    }

    /**
     * Combines selected, key and value with a factor of 31, with a null value counting as 0. These
     * are the same three fields that equals checks, so equal objects hash alike.
     */
    override fun hashCode(): Int {
        var result = selected.hashCode()
        result = 31 * result + key.hashCode()
        result = 31 * result + (value?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "OrderProductCancelReason(selected=$selected, key=$key, value=$value)"
    }

    companion object CREATOR : Parcelable.Creator<OrderProductCancelReason> {
        override fun createFromParcel(parcel: Parcel): OrderProductCancelReason {
            return OrderProductCancelReason(parcel)
        }

        override fun newArray(size: Int): Array<OrderProductCancelReason?> {
            return arrayOfNulls(size)
        }
    }
}
