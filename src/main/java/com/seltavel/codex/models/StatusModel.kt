/*
 * Holds order counts and optional texts, made Parcelable by hand: the parcel constructor must read
 * fields in the same order that writeToParcel writes them.
 */
package com.seltavel.codex.models

import android.os.Parcel
import android.os.Parcelable

data class StatusModel(
    var targetOrderCount: Int,
    var completedOrderCount: Int,
    var missingOrderCount: Int,
    var texts: TextsModel?
) : Parcelable {
    /**
     * Reads three ints and then texts; changing this order without also changing writeToParcel
     * would shift every value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readParcelable(TextsModel::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(targetOrderCount)
        parcel.writeInt(completedOrderCount)
        parcel.writeInt(missingOrderCount)
        parcel.writeParcelable(texts, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * It is named CREATOR so Android can find it as the Parcelable factory.
     */
    companion object CREATOR : Parcelable.Creator<StatusModel> {
        override fun createFromParcel(parcel: Parcel): StatusModel {
            return StatusModel(parcel)
        }

        override fun newArray(size: Int): Array<StatusModel?> {
            return arrayOfNulls(size)
        }
    }
}
