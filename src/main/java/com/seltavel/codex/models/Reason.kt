/*
 * A Parcelable reason with a text, an int value and an optional list of refund sub-reasons.
 * writeToParcel and CREATOR.createFromParcel must stay in lockstep: text, value, a presence
 * marker, then a count and each sub-reason's own payload. Equality and hashing cover all three
 * fields.
 */
package com.seltavel.codex.models

import android.os.Parcel
import android.os.Parcelable

class Reason(
    private val text: String,
    private val value: Int,
    val subReasonList: List<RefundSubReason>?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        parcel.writeInt(value)
        // A leading 0 or 1 marks whether the list exists. A null list writes just 0, while an
        // empty list writes 1 then 0, so the two come back distinct.
        if (subReasonList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(subReasonList.size)
            subReasonList.forEach {
                // Each sub-reason is written inline with no marker of its own, so
                // RefundSubReason's reader must consume exactly what its writer produced.
                it.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Reason) return false

        if (text != other.text) return false
        if (value != other.value) return false
        if (subReasonList != other.subReasonList) return false

        return true
    }

    override fun hashCode(): Int {
        var result = text.hashCode()
        result = 31 * result + value.hashCode()
        result = 31 * result + (subReasonList?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Reason(text=$text, value=$value, subReasonList=$subReasonList)"
    }

    companion object CREATOR : Parcelable.Creator<Reason> {
        override fun createFromParcel(parcel: Parcel): Reason {
            // Constructor arguments are evaluated left to right, so the reads happen in the same
            // order the writer used.
            return Reason(
                parcel.readString() as String,
                parcel.readInt(),
                if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    val list = arrayListOf<RefundSubReason>()
                    (0 until size).forEach { _ ->
                        list.add(RefundSubReason.CREATOR.createFromParcel(parcel))
                    }
                    list
                }
            )
        }

        override fun newArray(size: Int): Array<Reason?> {
            return arrayOfNulls(size)
        }
    }
}
