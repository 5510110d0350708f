/*
 * Three nullable strings carried through a Parcel; writeString and readString accept null, so
 * absent values round-trip without extra flags.
 */
package com.seltavel.codex.models

import android.os.Parcel
import android.os.Parcelable

data class BoldTextModel(
    val title: String?,
    val boldText: String?,
    val text: String?
) : Parcelable {
    /**
     * Named arguments are evaluated in the order written, so title, boldText and text are read in
     * the order writeToParcel writes them.
     */
    constructor(parcel: Parcel) : this(
        title = parcel.readString(),
        boldText = parcel.readString(),
        text = parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(boldText)
        parcel.writeString(text)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BoldTextModel> = object : Parcelable.Creator<BoldTextModel> {
            override fun createFromParcel(parcel: Parcel): BoldTextModel {
                return BoldTextModel(parcel)
            }

            override fun newArray(size: Int): Array<BoldTextModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
