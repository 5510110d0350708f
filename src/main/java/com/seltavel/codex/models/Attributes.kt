/*
 * Holds a bold flag and an optional nested LinkAttributes, written to a Parcel in a fixed order:
 * bold as 0/1, then a presence flag, then the link's own fields.
 */
package com.seltavel.codex.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class Attributes(val bold: Boolean, val uiLink: LinkAttributes? = null):Parcelable {
    /**
     * Argument order matters: bold is read before the presence flag, and
     * LinkAttributes.createFromParcel consumes the following data only when that flag is nonzero.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        uiLink = if (parcel.readInt() == 0) null
        else LinkAttributes.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (bold) 1 else 0)
        uiLink?.let { notNullTitle ->
            parcel.writeInt(1)
            notNullTitle.writeToParcel(parcel, flags)
        }?: run {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Attributes> {
        override fun createFromParcel(parcel: Parcel): Attributes {
            return Attributes(parcel)
        }

        override fun newArray(size: Int): Array<Attributes?> {
            return arrayOfNulls(size)
        }
    }

}
