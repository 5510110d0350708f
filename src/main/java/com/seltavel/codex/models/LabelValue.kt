/*
 * Carries a label, a value and optional Attributes, and makes them parcelable. The Attributes
 * object is nested inline in the same parcel.
 */
package com.seltavel.codex.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class LabelValue(
    val label: String?,
    val value: String?,
    val attributes: Attributes?
) : Parcelable {
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else Attributes.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(label)
        parcel.writeString(value)
        // A 0 marks null attributes. A 1 means the Attributes fields follow directly, so the
        // constructor must hand the same parcel to Attributes.CREATOR at exactly this point.
        if (attributes == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            attributes.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LabelValue> {
        override fun createFromParcel(parcel: Parcel): LabelValue {
            return LabelValue(parcel)
        }

        override fun newArray(size: Int): Array<LabelValue?> {
            return arrayOfNulls(size)
        }
    }
}
