/*
 * Describes one filter detail with its name, type, optional values and behavior flags. Gson maps
 * it from JSON by the given names, and a hand-written Parcel format carries it between Android
 * components. The secondary constructor must read fields in exactly the order that writeToParcel
 * writes them.
 */
package com.seltavel.codex.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ContentFilter(
    @SerializedName("detailId")
    var detailId: Int,
    @SerializedName("filterType")
    var filterType: Int,
    @SerializedName("name")
    var name: String,
    @SerializedName("values")
    var values: List<FilterBase>?,
    @SerializedName("isMainCategory")
    var isMainCategory: Boolean,
    @SerializedName("isReload")
    var isReload: Boolean,
    @SerializedName("isRemovableDetail")
    var isRemovableDetail: Boolean
) : Parcelable {

    /**
     * A null name reads back as an empty string. A null values list, which writeTypedList writes
     * as -1, reads back as an empty list.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.createTypedArrayList(FilterBase.CREATOR) ?: emptyList(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(detailId)
        parcel.writeInt(filterType)
        parcel.writeString(name)
        parcel.writeTypedList(values)
        // Each Boolean takes one byte, 1 or 0, and the constructor treats any nonzero byte as
        // true.
        parcel.writeByte(if (isMainCategory) 1 else 0)
        parcel.writeByte(if (isReload) 1 else 0)
        parcel.writeByte(if (isRemovableDetail) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ContentFilter> {
        override fun createFromParcel(parcel: Parcel): ContentFilter {
            return ContentFilter(parcel)
        }

        override fun newArray(size: Int): Array<ContentFilter?> {
            return arrayOfNulls(size)
        }
    }
}
